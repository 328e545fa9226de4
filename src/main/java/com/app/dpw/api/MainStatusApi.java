/*
 * Sends one member/update post with only status 1 and no member id, then tells the callback
 * onCompleted, or passes on the error message and code.
 */
package com.app.dpw.api;

import com.app.dpw.http.HttpRequest;

/** Sets the signed-in member's status to 1 on the server (member/update). */
public class MainStatusApi extends HttpRequest<Void> {
	private final MainCallback callback;

	public MainStatusApi(MainCallback callback) {
		this.callback = callback;
	}

	public void request() {
		post("member/update", "status", "1");
	}

	@Override
	protected void onResponse(Void result) {
		callback.onCompleted();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onError(msg, code);
	}

	public interface MainCallback {
		void onCompleted();

		void onError(String msg, int code);
	}
}
