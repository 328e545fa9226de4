/*
 * Loads the member's groups in one group/list post, maps each array row to a Group with Gson and
 * hands the list to the callback. Failures pass the server's message and code through unchanged.
 */
package com.app.dpw.api;

import java.util.ArrayList;
import java.util.List;

import com.app.dpw.bean.Group;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/**
 * Loads the groups that the signed-in member belongs to (group/list of the groups that hold a
 * group_member row of the member).
 */
public class GroupListApi extends HttpRequest<List<Group>> {
	private final GroupListLoadCallback callback;

	public GroupListApi(GroupListLoadCallback callback) {
		this.callback = callback;
	}

	public void requestGroups() {
		// Only one page of up to 100 groups is asked for, so any groups beyond that are not
		// loaded.
		post("group/list", "with", "group_member:group_id", "size", "100");
	}

	@Override
	protected List<Group> parse(JsonElement data) {
		List<Group> groups = new ArrayList<Group>();
		for (JsonElement row : data.getAsJsonArray()) {
			Group group = GSON.fromJson(row, Group.class);
			// Gson fills only fields named like the JSON keys, and the row carries its id as id,
			// so it is copied into group_id by hand.
			group.group_id = row.getAsJsonObject().get("id").getAsString();
			groups.add(group);
		}
		return groups;
	}

	@Override
	protected void onResponse(List<Group> groups) {
		callback.onSuccess(groups);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface GroupListLoadCallback {
		void onSuccess(List<Group> list);

		void onFailure(String msg, int code);
	}
}
