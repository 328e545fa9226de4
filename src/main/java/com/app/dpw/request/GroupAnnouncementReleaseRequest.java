/*
 * One request method picks between updating and adding by whether an announcement id is given.
 * Either answer is read as a GroupAnnouncementBean and passed to the Callback.
 */
package com.app.dpw.request;

import com.app.dpw.bean.GroupAnnouncementBean;
import com.app.dpw.bean.UserInfo;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.manager.AccountManager;
import com.google.gson.JsonElement;

/**
 * Publishes a group announcement (group_announcement/add), signed with the member's name and
 * avatar, or, given its id, changes the announcement's content (group_announcement/update).
 */
public class GroupAnnouncementReleaseRequest extends HttpRequest<GroupAnnouncementBean> {
	private final Callback callback;

	public GroupAnnouncementReleaseRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(String groupId, String content, String announcementId, String title) {
		// A non-null id means an edit. Only id, content and title go out; no group, nickname or
		// avatar is sent, and the account is never read.
		if (announcementId != null) {
			post("group_announcement/update", "id", announcementId, "content", content, "title", title);
			return;
		}
		// When there is no signed-in user info, nickname and avatar are each sent as null rather
		// than dereferencing a null account.
		UserInfo me = AccountManager.getInstance().getUserInfo();
		post("group_announcement/add", "group_id", groupId, "content", content, "title", title, "nickname",
				me == null ? null : me.nickname, "avatar", me == null ? null : me.avatar);
	}

	@Override
	protected GroupAnnouncementBean parse(JsonElement data) {
		return GSON.fromJson(data, GroupAnnouncementBean.class);
	}

	@Override
	protected void onResponse(GroupAnnouncementBean announcement) {
		callback.onSuccess(announcement);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess(GroupAnnouncementBean announcement);

		void onFailure(String msg, int code);
	}
}
