/*
 * Posts album/list for one member and parses the data into AlbumInfo objects, then passes the
 * list, or the failure message and code, to the callback given at construction.
 */
package com.app.dpw.api;

import java.util.List;

import com.app.dpw.bean.AlbumInfo;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Loads a member's albums (album/list). */
public class AlbumInfoApi extends HttpRequest<List<AlbumInfo>> {
	private final AlbumInfoCallback callback;

	public AlbumInfoApi(AlbumInfoCallback callback) {
		this.callback = callback;
	}

	public void request(String memberId) {
		// A fixed size of 100 is sent with no page, so each call makes a single request.
		post("album/list", "member_id", memberId, "size", "100");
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

	public interface AlbumInfoCallback {
		void onSuccess(List<AlbumInfo> lists);

		void onFailure(String msg, int code);
	}
}
