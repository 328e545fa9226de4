/*
 * Requests one page of announcements and turns the rows into an OAAnnouncementListBean for the
 * view.
 */
package com.app.dpw.oa.presenter;

import java.util.ArrayList;

import com.app.dpw.oa.bean.OAAnnouncementListBean;
import com.app.dpw.oa.biz.OARequest;
import com.google.gson.JsonElement;

/**
 * Loads a page (from 1) of the company's announcements, newest first (announcement/list).
 */
public class AnnouncementListPresenter extends OARequest<OAAnnouncementListBean> {
	private final AnnouncementListView view;

	public AnnouncementListPresenter(AnnouncementListView view) {
		this.view = view;
	}

	/**
	 * The size and page strings are sent as given.
	 */
	public void loadAnnouncements(String size, String page) {
		post("announcement/list", "size", size, "page", page);
	}

	@Override
	protected OAAnnouncementListBean parse(JsonElement data) {
		for (JsonElement row : data.getAsJsonArray()) {
			// Each row's pic field goes through splitField before Gson maps the rows.
			splitField(row.getAsJsonObject(), "pic");
		}
		OAAnnouncementListBean bean = new OAAnnouncementListBean();
		bean.data = new ArrayList<OAAnnouncementListBean.Data>(parseList(data, OAAnnouncementListBean.Data.class));
		// count is this page's row count, not a total; for example, 20 rows give "20".
		bean.count = String.valueOf(bean.data.size());
		return bean;
	}

	@Override
	protected void onResponse(OAAnnouncementListBean result) {
		view.onListLoaded(result);
	}

	@Override
	protected void onFailed(String msg, int code) {
		view.onError(msg, code);
	}

	public interface AnnouncementListView {
		void onListLoaded(OAAnnouncementListBean bean);

		void onError(String message, int code);
	}
}
