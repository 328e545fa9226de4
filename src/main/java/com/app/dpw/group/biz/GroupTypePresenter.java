/*
 * Fetches the group kinds with post and hands the parsed list to the callback on the main thread,
 * or the message and code to onError when the request or the parse fails.
 */
package com.app.dpw.group.biz;

import java.util.List;

import com.app.dpw.group.entity.GroupTypeBean;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Loads the kinds of group (group_type/list). */
public class GroupTypePresenter extends HttpRequest<List<GroupTypeBean>> {
	private final GroupTypeCallback callback;

	public GroupTypePresenter(GroupTypeCallback callback) {
		this.callback = callback;
	}

	public void loadGroupTypes() {
		post("group_type/list", "size", "100");
	}

	@Override
	protected List<GroupTypeBean> parse(JsonElement data) {
		// Gson maps each element of the data array to a GroupTypeBean by field name (id, name).
		return parseList(data, GroupTypeBean.class);
	}

	@Override
	protected void onResponse(List<GroupTypeBean> list) {
		callback.onLoaded(list);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onError(msg, code);
	}

	public interface GroupTypeCallback {
		void onLoaded(List<GroupTypeBean> list);

		void onError(String msg, int status);
	}
}
