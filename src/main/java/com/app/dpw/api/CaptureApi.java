/*
 * Posts member/detail for a scanned member id and reduces the answer to its is_friend string for
 * the callback; failures go to onFailure.
 */
package com.app.dpw.api;

import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Whether the member of a scanned code is a friend, "1" or "0" (member/detail). */
public class CaptureApi extends HttpRequest<String> {
	private final CaptureCallback callback;

	public CaptureApi(CaptureCallback callback) {
		this.callback = callback;
	}

	public void request(String memberId) {
		post("member/detail", "id", memberId);
	}

	@Override
	protected String parse(JsonElement data) {
		// The data must be an object holding is_friend; otherwise getAsJsonObject throws, or get
		// returns null and getAsString fails on it.
		return data.getAsJsonObject().get("is_friend").getAsString();
	}

	@Override
	protected void onResponse(String isFriend) {
		callback.onSuccess(isFriend);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface CaptureCallback {
		void onSuccess(String isFriend);

		void onFailure(String msg, int code);
	}
}
