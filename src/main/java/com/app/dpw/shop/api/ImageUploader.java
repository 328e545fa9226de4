/*
 * The uploader is itself the HttpRequest. upload reads the files through Step.contents and posts
 * picture/upload, parse turns the answer into AlbumInfo rows, and onResponse passes them to the
 * callback. Refusals go to onFailure.
 */
package com.app.dpw.shop.api;

import com.app.dpw.bean.AlbumInfo;
import com.app.dpw.bean.Banner;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.request.Step;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/** Uploads pictures by their local paths (each banner's x2, picture/upload) and hands on their ids. */
public class ImageUploader extends HttpRequest<List<AlbumInfo>> {
	private final ImageUploadCallback callback;

	public ImageUploader(ImageUploadCallback callback) {
		this.callback = callback;
	}

	public void upload(List<Banner> banners) {
		List<String> paths = new ArrayList<String>();
		for (Banner banner : banners) {
			// Each banner's x2 path is uploaded with type "image".
			paths.add(banner.x2);
		}
		upload(paths, "image");
	}

	/** Uploads the pictures at these local paths as the given type. */
	public void upload(List<String> paths, String type) {
		String file = Step.contents(paths);
		// An unreadable file fails before any post is sent, and the callback gets CODE_NETWORK
		// with it.
		if (file == null) {
			callback.onFailure("图片读取失败", CODE_NETWORK);
			return;
		}
		post("picture/upload", "type", type, "file", file);
	}

	@Override
	protected List<AlbumInfo> parse(JsonElement data) {
		return parseList(data, AlbumInfo.class);
	}

	@Override
	protected void onResponse(List<AlbumInfo> albums) {
		callback.onSuccess(albums);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface ImageUploadCallback {
		void onSuccess(List<AlbumInfo> albums);

		void onFailure(String msg, int code);
	}
}
