/*
 * Sends a new group's details to shop/add through HttpRequest's form post, and reports the outcome
 * to a single GroupCreateCallback on the main thread.
 */
package com.app.dpw.group.biz;

import java.util.List;

import com.app.dpw.bean.AlbumInfo;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Opens a group (社团): a shop of type 4 of the signed-in member, with its banner pictures' ids (shop/add). */
public class GroupCreator extends HttpRequest<JsonElement> {
	private final GroupCreateCallback callback;

	public GroupCreator(GroupCreateCallback callback) {
		this.callback = callback;
	}

	public void createGroup(String name, String businessHours, String intro, String logoId, String licenceId,
			String address, String longitude, String latitude, String phone, List<AlbumInfo> albums, String typeName,
			String typeId) {
		// Joins the album ids with commas: ids 7 and 9 give "7,9". An empty list gives an empty
		// string, and a null list throws NullPointerException.
		StringBuilder banners = new StringBuilder();
		for (AlbumInfo album : albums) {
			banners.append(banners.length() > 0 ? "," : "").append(album.id);
		}
		// post leaves any null argument out of the form and adds the signed-in token itself.
		post("shop/add", "type", "4", "name", name, "business_hours", businessHours, "intro", intro, "logo_id", logoId,
				"licence_id", licenceId, "address", address, "longitude", longitude, "latitude", latitude, "phone", phone,
				"banner_ids", banners.toString(), "group_type", typeName, "group_type_id", typeId);
	}

	@Override
	protected void onResponse(JsonElement result) {
		// parse is not overridden, so the answer's data is dropped and only the success is passed
		// on.
		callback.onCreateSuccess();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onCreateFailure(msg, code);
	}

	public interface GroupCreateCallback {
		void onCreateSuccess();

		void onCreateFailure(String msg, int code);
	}
}
