package com.app.dpw.api;

import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/**
 * Calls a number through the platform (call/phone) for the signed-in member, whose token the
 * request carries. The answer's title is "ok" when the call is placed; else it tells what the
 * member must do first.
 */
public class CallPhoneApi extends HttpRequest<CallPhoneBean> {
	private final CallPhoneCallback callback;

	public CallPhoneApi(CallPhoneCallback callback) {
		this.callback = callback;
	}

	public void callPhone(String token, String phone) {
		post("call/phone", "phone", phone);
	}

	@Override
	protected CallPhoneBean parse(JsonElement data) {
		return GSON.fromJson(data, CallPhoneBean.class);
	}

	@Override
	protected void onResponse(CallPhoneBean bean) {
		callback.onSuccess(bean);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface CallPhoneCallback {
		void onSuccess(CallPhoneBean data);

		void onFailure(String msg, int code);
	}
}
