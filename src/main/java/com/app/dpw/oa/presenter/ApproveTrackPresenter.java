/*
 * Requests one page of an approval's track through OARequest's post. parseList turns the returned
 * data into a list of ApproveTrackListBean. The list, or the failure's message and code, goes to
 * the ApproveTrackView given at construction.
 */
package com.app.dpw.oa.presenter;

import java.util.List;

import com.app.dpw.oa.bean.ApproveTrackListBean;
import com.app.dpw.oa.biz.OARequest;
import com.google.gson.JsonElement;

/**
 * Loads a page (from 1) of an approval's track, newest first (approve_track/list).
 */
public class ApproveTrackPresenter extends OARequest<List<ApproveTrackListBean>> {
	private final ApproveTrackView view;

	public ApproveTrackPresenter(ApproveTrackView view) {
		this.view = view;
	}

	public void loadTrackList(int page, String approveId) {
		// Each page holds up to 20 rows. The page number goes out as text, so page 2 is sent as
		// "2".
		post("approve_track/list", "approve_id", approveId, "page", String.valueOf(page), "size", "20");
	}

	@Override
	protected List<ApproveTrackListBean> parse(JsonElement data) {
		return parseList(data, ApproveTrackListBean.class);
	}

	@Override
	protected void onResponse(List<ApproveTrackListBean> list) {
		view.onTrackListLoaded(list);
	}

	@Override
	protected void onFailed(String msg, int code) {
		view.onError(msg, code);
	}

	public interface ApproveTrackView {
		void onTrackListLoaded(List<ApproveTrackListBean> list);

		void onError(String message, int code);
	}
}
