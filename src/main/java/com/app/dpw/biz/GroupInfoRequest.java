/*
 * Requests one group by id and parses it into a Group for the callback, or hands on the server's
 * message and code.
 */
package com.app.dpw.biz;

import com.app.dpw.bean.Group;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Loads a group's name and avatar (group/get), for the chat screens. */
public class GroupInfoRequest extends HttpRequest<Group> {
	private final Callback callback;

	public GroupInfoRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(String groupId) {
		post("group/get", "id", groupId);
	}

	@Override
	protected Group parse(JsonElement data) {
		Group group = GSON.fromJson(data, Group.class);
		// When the answer carries no group_id field, the object's id field is copied into it, so
		// callers can read group_id either way; the object must then have id.
		if (group.group_id == null) {
			group.group_id = data.getAsJsonObject().get("id").getAsString();
		}
		return group;
	}

	@Override
	protected void onResponse(Group group) {
		callback.onSuccess(group);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess(Group group);

		void onFailure(String msg, int code);
	}
}
