package com.app.dpw.request;

import com.google.gson.JsonElement;

/** Deletes one of the user's moments (moments/delete) by its id; answers the id. */
public class ReplyRequest {
	private final Callback callback;

	public ReplyRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(final String momentId) {
		new Step(callback::onFailure) {
			@Override
			protected void onResponse(JsonElement moment) {
				callback.onSuccess(momentId);
			}
		}.send("moments/delete", "id", momentId);
	}

	public interface Callback {
		void onSuccess(String result);

		void onFailure(String msg, int code);
	}
}
