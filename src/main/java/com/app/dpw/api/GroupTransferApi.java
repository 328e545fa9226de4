package com.app.dpw.api;

import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/**
 * Makes another member the group's owner: the owner's group_member row (status "3") becomes a
 * member's (status "1"), then the new owner's row takes status "3" and the group its member_id.
 */
public class GroupTransferApi extends HttpRequest<JsonElement> {
	private final GroupOwnerTransferCallback callback;
	private String groupId, userId;
	private int step;

	public GroupTransferApi(GroupOwnerTransferCallback callback) {
		this.callback = callback;
	}

	public void request(String groupId, String userId) {
		this.groupId = groupId;
		this.userId = userId;
		step = 0;
		post("group_member/update", "where.group_id", groupId, "where.status", "3", "status", "1");
	}

	@Override
	protected JsonElement parse(JsonElement data) {
		return data;
	}

	@Override
	protected void onResponse(JsonElement result) {
		step++;
		if (step == 1) {
			post("group_member/update", "where.group_id", groupId, "where.member_id", userId, "status", "3");
		} else if (step == 2) {
			post("group/update", "id", groupId, "member_id", userId);
		} else {
			callback.onSuccess();
		}
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface GroupOwnerTransferCallback {
		void onSuccess();

		void onFailure(String msg, int code);
	}
}
