/*
 * Disbands a group with two posts chained through onResponse: the answer to group/delete sends the
 * delete of the group's group_member rows, and the answer to that one reports success with the
 * kept group id. The groupDeleted flag tells the two answers apart. A failure at either step goes
 * to onDisbandFailed with the server's message and code.
 */
package com.app.dpw.api;

import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Disbands a group: removes the group (group/delete), then all its member rows. */
public class DisbandGroupApi extends HttpRequest<JsonElement> {
	private final DisbandCallback callback;
	private String groupId;
	/**
	 * False while the group/delete answer is awaited; true once the member rows are being deleted.
	 */
	private boolean groupDeleted;

	public DisbandGroupApi(DisbandCallback callback) {
		this.callback = callback;
	}

	public void request(String groupId, String groupName) {
		this.groupId = groupId;
		// Reset so that a reused instance starts again at the first step.
		groupDeleted = false;
		post("group/delete", "id", groupId);
	}

	@Override
	protected void onResponse(JsonElement result) {
		if (!groupDeleted) {
			groupDeleted = true;
			post("group_member/delete", "group_id", groupId);
		} else {
			callback.onDisbandSuccess(groupId);
		}
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onDisbandFailed(msg, code);
	}

	public interface DisbandCallback {
		void onDisbandSuccess(String groupId);

		void onDisbandFailed(String msg, int code);
	}
}
