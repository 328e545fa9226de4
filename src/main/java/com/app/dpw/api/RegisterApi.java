/*
 * Requests a registration code for a phone with one sms/send post of type register. The phone is
 * kept so that the success callback can hand it on.
 */
package com.app.dpw.api;

import com.app.dpw.http.HttpRequest;

/** Asks the server to send a registration code to a phone (sms/send). */
public class RegisterApi extends HttpRequest<Void> {
	private final OnRegisterListener listener;
	private String tel;

	public RegisterApi(OnRegisterListener listener) {
		this.listener = listener;
	}

	public void request(String tel) {
		// Kept because the answer carries no data. A second request before the first answers
		// replaces it.
		this.tel = tel;
		post("sms/send", "phone", tel, "type", "register");
	}

	@Override
	protected void onResponse(Void result) {
		listener.onSuccess(tel);
	}

	@Override
	protected void onFailed(String msg, int code) {
		listener.onFailure(msg, code);
	}

	public interface OnRegisterListener {
		void onSuccess(String tel);

		void onFailure(String msg, int code);
	}
}
