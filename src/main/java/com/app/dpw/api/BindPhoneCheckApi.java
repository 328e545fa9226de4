package com.app.dpw.api;

import com.app.dpw.http.HttpRequest;

/**
 * Checks the code sent to the current phone (sms/check), or binds a new phone with the code sent
 * to it (member/bind_phone).
 */
public class BindPhoneCheckApi extends HttpRequest<Void> {
	private final BindPhoneNextCallback callback;

	public BindPhoneCheckApi(BindPhoneNextCallback callback) {
		this.callback = callback;
	}

	public void request(String phone, String code) {
		post("sms/check", "phone", phone, "code", code);
	}

	public void bind(String phone, String code) {
		post("member/bind_phone", "phone", phone, "code", code);
	}

	@Override
	protected void onResponse(Void result) {
		callback.onNextStep();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onNextFailed(msg, code);
	}

	public interface BindPhoneNextCallback {
		void onNextStep();

		void onNextFailed(String msg, int code);
	}
}
