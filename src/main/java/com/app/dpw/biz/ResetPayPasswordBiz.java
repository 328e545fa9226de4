/*
 * Sends the old and the new pay password together and reports success without data, or the
 * server's message and code.
 */
package com.app.dpw.biz;

import com.app.dpw.http.HttpRequest;

/** Sets the signed-in member's pay password (pay_password/set); resetting one needs the old one. */
public class ResetPayPasswordBiz extends HttpRequest<Object> {
	private final Callback callback;

	public ResetPayPasswordBiz(Callback callback) {
		this.callback = callback;
	}

	public void request(String oldPassword, String payPassword) {
		// Both passwords are sent as given, with no checks here.
		post("pay_password/set", "old_password", oldPassword, "pay_password", payPassword);
	}

	@Override
	protected void onResponse(Object result) {
		// The answer's data is not read; any success means the password was set.
		callback.onSuccess();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess();

		void onFailure(String errorMessage, int statusCode);
	}
}
