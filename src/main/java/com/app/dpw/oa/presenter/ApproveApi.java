package com.app.dpw.oa.presenter;

import java.util.List;

import android.text.TextUtils;

import com.app.dpw.manager.AccountManager;
import com.app.dpw.oa.bean.ApproveListBean;
import com.app.dpw.oa.biz.OARequest;
import com.google.gson.JsonElement;

/**
 * Loads a page (from 1) of approvals, newest first (approve/list). type "1": those the signed-in
 * member submitted; "2": those they approve; "3": those copied to them. status (0 pending,
 * 1 approved, 2 rejected, 3 handed on) narrows them; empty: all.
 */
public class ApproveApi extends OARequest<List<ApproveListBean>> {
	private final ApproveApiCallback callback;

	public ApproveApi(ApproveApiCallback callback) {
		this.callback = callback;
	}

	public void loadList(int page, String type, String status) {
		String with = "2".equals(type) ? "approve_checker:approve_id" : "3".equals(type) ? "approve_notice:approve_id" : null;
		post("approve/list", "member_id", "1".equals(type) ? AccountManager.getInstance().getUserId() : null, "with", with,
				"status", TextUtils.isEmpty(status) ? null : status, "page", String.valueOf(page), "size", "20");
	}

	@Override
	protected List<ApproveListBean> parse(JsonElement data) {
		return parseList(data, ApproveListBean.class);
	}

	@Override
	protected void onResponse(List<ApproveListBean> list) {
		callback.showApproveList(list);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.showLoadError(msg, code);
	}

	public interface ApproveApiCallback {
		void showApproveList(List<ApproveListBean> list);

		void showLoadError(String error, int flag);
	}
}
