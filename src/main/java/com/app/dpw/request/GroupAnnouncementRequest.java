/*
 * Both methods share one parse. The list call asks for a single row and yields its first bean,
 * while get yields an object read directly.
 */
package com.app.dpw.request;

import java.util.List;

import com.app.dpw.bean.GroupAnnouncementBean;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/**
 * Loads a group's latest announcement (group_announcement/list), null when it has none; or one
 * announcement by its id (group_announcement/get).
 */
public class GroupAnnouncementRequest extends HttpRequest<GroupAnnouncementBean> {
	private final Callback callback;

	public GroupAnnouncementRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(String groupId) {
		// A size of 1 with no page leaves at most one row, which parse picks out as the latest.
		post("group_announcement/list", "group_id", groupId, "size", "1");
	}

	public void requestDetail(String announcementId) {
		post("group_announcement/get", "id", announcementId);
	}

	@Override
	protected GroupAnnouncementBean parse(JsonElement data) {
		// A single object is read straight into the bean. Anything else is read as a list.
		if (data.isJsonObject()) {
			return GSON.fromJson(data, GroupAnnouncementBean.class);
		}
		List<GroupAnnouncementBean> list = parseList(data, GroupAnnouncementBean.class);
		// An empty list gives null, so onSuccess can receive null when the group has no
		// announcement.
		return list.isEmpty() ? null : list.get(0);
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
