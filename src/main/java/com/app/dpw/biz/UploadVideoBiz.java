/*
 * Reads a video and its thumbnail through Step.contents, uploads both in one request and answers
 * the two urls in the order the files were added. If the files can't be read, onFailure is called
 * and nothing is sent.
 */
package com.app.dpw.biz;

import java.util.ArrayList;
import java.util.List;

import com.app.dpw.request.Step;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/** Uploads a recorded video with its thumbnail (video/upload); answers both urls. */
public class UploadVideoBiz {
	private final Callback callback;

	public UploadVideoBiz(Callback callback) {
		this.callback = callback;
	}

	public void upload(String videoPath, String thumbnailPath) {
		// The order matters: onResponse takes the first returned url as the video's and the second
		// as the thumbnail's.
		List<String> paths = new ArrayList<String>();
		paths.add(videoPath);
		paths.add(thumbnailPath);
		String file = Step.contents(paths);
		// A null from Step.contents means the files couldn't be read, so a fixed message is
		// reported instead.
		if (file == null) {
			callback.onFailure("视频读取失败");
			return;
		}
		new Step(new Step.Failure() {
			@Override
			public void onFailure(String msg, int code) {
				// The code is dropped because this Callback takes only a message.
				callback.onFailure(msg);
			}
		}) {
			@Override
			protected void onResponse(JsonElement data) {
				JsonArray files = data.getAsJsonArray();
				callback.onSuccess(files.get(0).getAsJsonObject().get("url").getAsString(),
						files.get(1).getAsJsonObject().get("url").getAsString());
			}
		}.send("video/upload", "file", file);
	}

	public interface Callback {
		void onSuccess(String videoUrl, String thumbnailUrl);

		void onFailure(String errorMessage);
	}
}
