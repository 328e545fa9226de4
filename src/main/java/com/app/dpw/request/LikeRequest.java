package com.app.dpw.request;

import com.google.gson.JsonElement;

/** Deletes a comment of a moment (reply/delete) by its id; answers the id. */
public class LikeRequest {
	private final Callback callback;

	public LikeRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(final String replyId) {
		new Step(callback::onFailure) {
			@Override
			protected void onResponse(JsonElement reply) {
				callback.onSuccess(replyId);
			}
		}.send("reply/delete", "id", replyId);
	}

	public interface Callback {
		void onSuccess(String result);

		void onFailure(String msg, int code);
	}
}
