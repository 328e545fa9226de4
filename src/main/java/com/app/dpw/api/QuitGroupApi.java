/*
 * Deletes the signed-in member's group_member row for one group with a single post. On success it
 * reports the group id back, which is kept in a field because the answer body is not read.
 */
package com.app.dpw.api;

import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;
import com.google.gson.JsonElement;

/** The signed-in member leaves a group: its group_member row is removed. */
public class QuitGroupApi extends HttpRequest<JsonElement> {
	private final QuitCallback callback;
	private String groupId;

	public QuitGroupApi(QuitCallback callback) {
		this.callback = callback;
	}

	public void request(String groupId, String groupName) {
		this.groupId = groupId;
		// Both group_id and member_id are sent, so only the member's own row matches, unlike
		// DisbandGroupApi, which removes every row of the group.
		post("group_member/delete", "group_id", groupId, "member_id", AccountManager.getInstance().getUserId());
	}

	@Override
	protected void onResponse(JsonElement result) {
		callback.onQuitSuccess(groupId);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onQuitFailed(msg, code);
	}

	public interface QuitCallback {
		void onQuitSuccess(String groupId);

		void onQuitFailed(String msg, int code);
	}
}
