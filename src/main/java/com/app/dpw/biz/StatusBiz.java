package com.app.dpw.biz;

import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** A request whose answer is only done or refused: onSuccess("ok", 0), or the server's message and code. */
public abstract class StatusBiz extends HttpRequest<String> {
	private final StatusCallback callback;

	protected StatusBiz(StatusCallback callback) {
		this.callback = callback;
	}

	@Override
	protected String parse(JsonElement data) {
		return "ok";
	}

	@Override
	protected void onResponse(String status) {
		callback.onSuccess(status, 0);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface StatusCallback {
		void onSuccess(String status, int statusCode);

		void onFailure(String errorMessage, int statusCode);
	}
}
