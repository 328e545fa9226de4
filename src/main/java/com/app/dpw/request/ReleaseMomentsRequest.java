/*
 * Both ways end in add, one moments/add post that also carries the user's nickname and avatar.
 * With pictures, release first reads the files into one Base64 string and posts album/upload, then
 * passes the uploaded rows' comma-joined urls to add as images.
 */
package com.app.dpw.request;

import java.util.List;

import com.google.gson.JsonElement;

/**
 * Publishes a moment of the user (moments/add): a text with pictures, which are uploaded first,
 * or a text with a video and its thumbnail, already uploaded.
 */
public class ReleaseMomentsRequest {
	private final Callback callback;

	public ReleaseMomentsRequest(Callback callback) {
		this.callback = callback;
	}

	public void release(final String content, List<String> imagePaths) {
		// With an empty list nothing is uploaded, and the moment goes out with images, movie and
		// movie_pic all null.
		if (imagePaths.isEmpty()) {
			add(content, null, null, null);
			return;
		}
		String file = Step.contents(imagePaths);
		// A single unreadable file fails the whole release with code -1 before any post is sent.
		if (file == null) {
			callback.onFailure("图片读取失败", -1);
			return;
		}
		new Step(callback::onFailure) {
			@Override
			protected void onResponse(JsonElement uploaded) {
				add(content, Step.urls(uploaded), null, null);
			}
		}.send("album/upload", "type", "moment", "file", file);
	}

	public void releaseMovie(String content, String movieUrl, String thumbnailUrl) {
		add(content, null, movieUrl, thumbnailUrl);
	}

	/**
	 * release sets at most images, and releaseMovie sets only movie and moviePic; the other fields
	 * are passed as null.
	 */
	private void add(String content, String images, String movie, String moviePic) {
		new Step(callback::onFailure) {
			@Override
			protected void onResponse(JsonElement moment) {
				callback.onSuccess();
			}
		}.send("moments/add", "content", content, "images", images, "movie", movie, "movie_pic", moviePic,
				"nickname", Step.user().nickname, "avatar", Step.user().avatar);
	}

	public interface Callback {
		void onSuccess();

		void onFailure(String msg, int code);
	}
}
