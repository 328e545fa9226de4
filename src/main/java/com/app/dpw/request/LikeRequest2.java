/*
 * Chains three steps: it loads the moment, posts the like with the user's nickname and avatar,
 * then notifies the author. onSuccess runs last, and a failing step goes to onFailure and ends the
 * chain.
 */
package com.app.dpw.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Likes a moment for the user (likes/add) and tells its author. */
public class LikeRequest2 {
	private final Callback callback;

	public LikeRequest2(Callback callback) {
		this.callback = callback;
	}

	public void request(String mid) {
		new Step(callback::onFailure) {
			@Override
			protected void onResponse(JsonElement data) {
				// The moment is kept as a final local so the inner step can read its id and hand
				// it to notifyAuthor.
				final JsonObject moment = data.getAsJsonObject();
				new Step(callback::onFailure) {
					@Override
					protected void onResponse(JsonElement like) {
						// The notice carries a fixed text in place of a comment, and onSuccess
						// follows it as the Runnable.
						Step.notifyAuthor(moment, "赞了你", callback::onFailure, new Runnable() {
							@Override
							public void run() {
								callback.onSuccess();
							}
						});
					}
				}.send("likes/add", "mid", moment.get("id").getAsString(), "nickname", Step.user().nickname,
						"avatar", Step.user().avatar);
			}
		}.send("moments/get", "id", mid);
	}

	public interface Callback {
		void onSuccess();

		void onFailure(String msg, int code);
	}
}
