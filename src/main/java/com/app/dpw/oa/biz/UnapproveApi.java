package com.app.dpw.oa.biz;

import java.util.List;

import com.app.dpw.manager.AccountManager;
import com.app.dpw.oa.bean.OAApproveListBean;
import com.google.gson.JsonElement;

/**
 * Loads a page (from 1) of the signed-in member's own approvals that have the given status
 * ("0": still waiting for the approvers), newest first.
 */
public class UnapproveApi extends OARequest<List<OAApproveListBean>> {
	private final UnapproveCallback callback;

	public UnapproveApi(UnapproveCallback callback) {
		this.callback = callback;
	}

	public void loadList(String status, String size, String page) {
		post("approve/list", "member_id", AccountManager.getInstance().getUserId(), "status", status, "size", size,
				"page", page);
	}

	@Override
	protected List<OAApproveListBean> parse(JsonElement data) {
		return parseList(data, OAApproveListBean.class);
	}

	@Override
	protected void onResponse(List<OAApproveListBean> list) {
		callback.onLoadSuccess(list);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onLoadFailure(msg, code);
	}

	public interface UnapproveCallback {
		void onLoadSuccess(List<OAApproveListBean> list);

		void onLoadFailure(String msg, int code);
	}
}
