package com.app.dpw.api;

import java.util.List;

import com.app.dpw.bean.AlbumPhoto;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/**
 * Loads a page of an album's photos, the newest first (album_photo/list); the callback also gets
 * the post time of the page's last photo ("" for an empty page).
 */
public class AlbumPhotoApi extends HttpRequest<List<AlbumPhoto>> {
	public static final int PAGE_SIZE = 12;
	private final AlbumPhotoCallback callback;

	public AlbumPhotoApi(AlbumPhotoCallback callback) {
		this.callback = callback;
	}

	public void request(String albumId, int page) {
		post("album_photo/list", "album_id", albumId, "page", String.valueOf(page), "size", String.valueOf(PAGE_SIZE));
	}

	@Override
	protected List<AlbumPhoto> parse(JsonElement data) {
		return parseList(data, AlbumPhoto.class);
	}

	@Override
	protected void onResponse(List<AlbumPhoto> photos) {
		callback.onSuccess(photos, photos.isEmpty() ? "" : photos.get(photos.size() - 1).time);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface AlbumPhotoCallback {
		void onSuccess(List<AlbumPhoto> lists, String keyPosttime);

		void onFailure(String msg, int code);
	}
}
