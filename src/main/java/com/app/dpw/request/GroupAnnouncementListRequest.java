/*
 * Posts for one page of 20 announcements of a group. The parsed GroupAnnouncementBean list, or the
 * message and code, goes to the Callback.
 */
package com.app.dpw.request;

import java.util.List;

import com.app.dpw.bean.GroupAnnouncementBean;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Loads a page (from 0) of a group's announcements, the newest first (group_announcement/list). */
public class GroupAnnouncementListRequest extends HttpRequest<List<GroupAnnouncementBean>> {
	private final Callback callback;

	public GroupAnnouncementListRequest(Callback callback) {
		this.callback = callback;
	}

	public void request(String groupId, String memberId, int page) {
		// Callers count pages from 0 while the request counts from 1. So page 0 is sent as "1" and
		// page 2 as "3".
		post("group_announcement/list", "group_id", groupId, "page", String.valueOf(page + 1), "size", "20");
	}

	@Override
	protected List<GroupAnnouncementBean> parse(JsonElement data) {
		return parseList(data, GroupAnnouncementBean.class);
	}

	@Override
	protected void onResponse(List<GroupAnnouncementBean> list) {
		callback.onSuccess(list);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFailure(msg, code);
	}

	public interface Callback {
		void onSuccess(List<GroupAnnouncementBean> list);

		void onFailure(String msg, int code);
	}
}
