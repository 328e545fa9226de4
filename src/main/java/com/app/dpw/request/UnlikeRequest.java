/*
 * Sends one likes/delete post naming the moment (mid) and the signed-in user's id. The answer's
 * body is ignored and onSuccess takes no arguments; a refusal goes to onFailure.
 */
package com.app.dpw.request;

import com.google.gson.JsonElement;

/** Takes back the user's like of a moment (likes/delete). */
public class UnlikeRequest {
	private final Callback callback;

	public UnlikeRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(String mid) {
		new Step(callback::onFailure) {
			@Override
			protected void onResponse(JsonElement likes) {
				callback.onSuccess();
			}
		}.send("likes/delete", "mid", mid, "member_id", Step.me());
	}

	public interface Callback {
		void onSuccess();

		void onFailure(String msg, int code);
	}
}
