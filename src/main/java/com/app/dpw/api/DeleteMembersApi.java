/*
 * Deletes group members one request at a time. request resets a cursor and calls onResponse
 * itself, and each successful response posts the next deletion. When the list runs out, the whole
 * list is reported.
 */
package com.app.dpw.api;

import java.util.List;

import com.app.dpw.bean.CommunicationUser;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Takes members out of a group (group_member/delete of each member's row), one after another. */
public class DeleteMembersApi extends HttpRequest<JsonElement> {
	private final DeleteMembersCallback callback;
	private String groupId;
	private List<CommunicationUser> members;
	/**
	 * The index of the member to delete next, which is also the count of deletions posted so far.
	 */
	private int next;

	public DeleteMembersApi(DeleteMembersCallback callback) {
		this.callback = callback;
	}

	public void request(String groupId, String groupName, List<CommunicationUser> members) {
		this.groupId = groupId;
		this.members = members;
		next = 0;
		// Starts the chain by hand. Example: with two members, member 0 is posted, its response
		// posts member 1, and the next response calls onMembersDeleted. An empty list reports done
		// at once, with no request.
		onResponse(null);
	}

	@Override
	protected void onResponse(JsonElement result) {
		if (next < members.size()) {
			post("group_member/delete", "group_id", groupId, "member_id", members.get(next++).getId());
		} else {
			callback.onMembersDeleted(members);
		}
	}

	@Override
	protected void onFailed(String msg, int code) {
		// The first failure stops the chain: no further posts are made, and earlier deletions are
		// not undone.
		callback.onDeleteFailed(msg, code);
	}

	public interface DeleteMembersCallback {
		void onMembersDeleted(List<CommunicationUser> members);

		void onDeleteFailed(String msg, int code);
	}
}
