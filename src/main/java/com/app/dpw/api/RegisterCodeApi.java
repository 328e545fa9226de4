package com.app.dpw.api;

import com.app.dpw.http.HttpRequest;

/** Registers a member with the phone, the code sent to it and a password (member/register). */
public class RegisterCodeApi extends HttpRequest<Void> {
	private final RegisterCodeCallback callback;

	public RegisterCodeApi(RegisterCodeCallback callback) {
		this.callback = callback;
	}

	public void request(String phone, String code, String password) {
		post("member/register", "phone", phone, "code", code, "password", password);
	}

	@Override
	protected void onResponse(Void result) {
		callback.onSuccess();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface RegisterCodeCallback {
		void onSuccess();

		void onFailure(String msg, int code);
	}
}
