/*
 * Posts the announcement id with the page size and number. parseList turns the answered array into
 * comment beans, and the list or a failure is handed to the callback.
 */
package com.app.dpw.oa.biz;

import java.util.List;

import com.app.dpw.oa.bean.OACommentListBean;
import com.google.gson.JsonElement;

/**
 * Loads a page (from 1) of an announcement's comments, newest first (announcement_comment/list).
 */
public class CommentListBiz extends OARequest<List<OACommentListBean>> {
	private final CommentListCallback callback;

	public CommentListBiz(CommentListCallback callback) {
		this.callback = callback;
	}

	public void request(String announcementId, String size, String page) {
		// size and page travel as text, so a caller with int values must convert them first.
		post("announcement_comment/list", "announcement_id", announcementId, "size", size, "page", page);
	}

	@Override
	protected List<OACommentListBean> parse(JsonElement data) {
		return parseList(data, OACommentListBean.class);
	}

	@Override
	protected void onResponse(List<OACommentListBean> comments) {
		callback.onCommentsLoaded(comments);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onCommentsError(msg, code);
	}

	public interface CommentListCallback {
		void onCommentsLoaded(List<OACommentListBean> list);

		void onCommentsError(String result, int flag);
	}
}
