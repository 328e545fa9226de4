package com.app.dpw.api;

import java.util.List;

import android.text.TextUtils;

import com.app.dpw.bean.CommunicationUser;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/**
 * Loads the members of a group (group_member/list), or, without a group, the app's members
 * (member/list), that a chat may be started with; or the signed-in member's friends.
 */
public class CommunicationUserApi extends HttpRequest<List<CommunicationUser>> {
	private final CommunicationUserCallback callback;

	public CommunicationUserApi(CommunicationUserCallback callback) {
		this.callback = callback;
	}

	public void requestMembers(String groupId) {
		if (TextUtils.isEmpty(groupId)) {
			post("member/list", "size", "100");
		} else {
			post("group_member/list", "group_id", groupId, "size", "100");
		}
	}

	/** The signed-in member's friends (friend/members). */
	public void requestFriends() {
		post("friend/members");
	}

	@Override
	protected List<CommunicationUser> parse(JsonElement data) {
		return parseList(data, CommunicationUser.class);
	}

	@Override
	protected void onResponse(List<CommunicationUser> users) {
		callback.onSuccess(users);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface CommunicationUserCallback {
		void onSuccess(List<CommunicationUser> users);

		void onFailure(String msg, int code);
	}
}
