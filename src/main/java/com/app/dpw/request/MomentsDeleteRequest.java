package com.app.dpw.request;

import com.google.gson.JsonElement;

/**
 * Sets the user's moments cover to an uploaded picture of the album (by its id); answers the
 * cover's url.
 */
public class MomentsDeleteRequest {
	private final Callback callback;

	public MomentsDeleteRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(String albumId) {
		new Step(callback::onFailure) {
			@Override
			protected void onResponse(JsonElement album) {
				final String url = album.getAsJsonObject().get("url").getAsString();
				new Step(callback::onFailure) {
					@Override
					protected void onResponse(JsonElement member) {
						callback.onSuccess(url);
					}
				}.send("member/update", "cover", url);
			}
		}.send("album/get", "id", albumId);
	}

	public interface Callback {
		void onSuccess(String result);

		void onFailure(String msg, int code);
	}
}
