package com.app.dpw.api;

import com.app.dpw.http.HttpRequest;

/** Asks the server to send a code to the phone being verified or bound (sms/send). */
public class BindPhoneCodeApi extends HttpRequest<Void> {
	private final BindPhoneCallback callback;
	private String phone;

	public BindPhoneCodeApi(BindPhoneCallback callback) {
		this.callback = callback;
	}

	public void request(String phone) {
		this.phone = phone;
		post("sms/send", "phone", phone, "type", "bind");
	}

	@Override
	protected void onResponse(Void result) {
		callback.onBindSuccess(phone);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onBindFailed(msg, code);
	}

	public interface BindPhoneCallback {
		void onBindSuccess(String phone);

		void onBindFailed(String msg, int code);
	}
}
