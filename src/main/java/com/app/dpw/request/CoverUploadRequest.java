/*
 * Reads the picture files into one value with Step.contents and posts it to album/upload under the
 * type. The answer becomes AlbumInfo rows for the callback.
 */
package com.app.dpw.request;

import java.util.List;

import com.app.dpw.bean.AlbumInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

/** Uploads pictures into the user's album (album/upload) under a type; answers their album rows. */
public class CoverUploadRequest {
	private final AlbumListLoadCallback callback;

	public CoverUploadRequest(AlbumListLoadCallback callback) {
		this.callback = callback;
	}

	public void upload(List<String> paths, String type) {
		String file = Step.contents(paths);
		// A null from Step.contents stops the upload before any request is made. It reports code
		// -1 with a fixed message.
		if (file == null) {
			callback.onFailure("图片读取失败", -1);
			return;
		}
		new Step(callback::onFailure) {
			@Override
			protected void onResponse(JsonElement albums) {
				// A TypeToken carries the List<AlbumInfo> type, which Gson needs to build typed
				// rows rather than raw maps.
				List<AlbumInfo> list = new Gson().fromJson(albums, new TypeToken<List<AlbumInfo>>() {
				}.getType());
				callback.onSuccess(list);
			}
		}.send("album/upload", "type", type, "file", file);
	}

	public interface AlbumListLoadCallback {
		void onSuccess(List<AlbumInfo> list);

		void onFailure(String msg, int code);
	}
}
