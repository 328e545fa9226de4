/*
 * Adds members to a group through a chain of group_member/add posts, each sent from onResponse
 * after the previous one answers. A null groupId marks the create path: the first answer carries
 * the new group's id, and the owner row is posted next. The field next counts through members.
 * When next reaches members.size(), the callback gets the group id and a copy of the list. add()
 * starts the chain by calling onResponse(null) itself, which skips the creation step.
 */
package com.app.dpw.api;

import java.util.ArrayList;
import java.util.List;

import com.app.dpw.bean.CommunicationUser;
import com.app.dpw.bean.UserInfo;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;
import com.google.gson.JsonElement;

/**
 * Adds members to a group (a group_member row each, status "1"), one after another. create()
 * first makes the group (group/add, owned by the signed-in member) and adds the member as its
 * owner (status "3").
 */
public class GroupMembersAddApi extends HttpRequest<JsonElement> {
	private final Callback callback;
	private String groupId;
	private List<CommunicationUser> members;
	/**
	 * Index of the next member to post, reset to 0 when a chain starts.
	 */
	private int next;

	public GroupMembersAddApi(Callback callback) {
		this.callback = callback;
	}

	public void create(String groupName, List<CommunicationUser> members) {
		this.groupId = null;
		this.members = members;
		post("group/add", "group_name", groupName);
	}

	public void add(String groupId, List<CommunicationUser> members) {
		this.groupId = groupId;
		this.members = members;
		next = 0;
		// With groupId set, the null result is never read. An empty list reports success at once,
		// without any post.
		onResponse(null);
	}

	@Override
	protected JsonElement parse(JsonElement data) {
		// Returns the raw data so that the create branch can read the new id from it.
		return data;
	}

	@Override
	protected void onResponse(JsonElement result) {
		if (groupId == null) {
			// next is reset here because create() does not reset it.
			groupId = result.getAsJsonObject().get("id").getAsString();
			next = 0;
			UserInfo me = AccountManager.getInstance().getUserInfo();
			post("group_member/add", "group_id", groupId, "member_id", me.member_id, "nickname", me.nickname,
					"user_name", me.phone, "avatar", me.avatar, "status", "3");
		} else if (next < members.size()) {
			// next moves on before the post, so the answer to that post goes to the following
			// member. With two members in add(), the direct call posts member 0, its answer posts
			// member 1, and the next answer reports success.
			CommunicationUser member = members.get(next++);
			post("group_member/add", "group_id", groupId, "member_id", member.getId(), "nickname",
					member.getNickname(), "user_name", member.getUserName(), "avatar", member.getHeadUrl(), "status", "1");
		} else {
			callback.onSuccess(groupId, new ArrayList<CommunicationUser>(members));
		}
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess(String groupId, List<CommunicationUser> added);

		void onFailure(String msg, int code);
	}
}
