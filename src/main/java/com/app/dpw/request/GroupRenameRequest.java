/*
 * Posts a group's new name and avatar, then hands success or failure to the Callback. The answer's
 * content is not read.
 */
package com.app.dpw.request;

import android.text.TextUtils;

import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Renames a group (group/update); an empty avatar leaves the avatar as it is. */
public class GroupRenameRequest extends HttpRequest<JsonElement> {
	private final Callback callback;

	public GroupRenameRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(String groupId, String name, String avatar) {
		// A null or empty avatar is sent as null, so "" becomes null. Any other text is sent as it
		// is.
		post("group/update", "id", groupId, "group_name", name, "avatar", TextUtils.isEmpty(avatar) ? null : avatar);
	}

	@Override
	protected void onResponse(JsonElement result) {
		callback.onSuccess();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess();

		void onFailure(String msg, int code);
	}
}
