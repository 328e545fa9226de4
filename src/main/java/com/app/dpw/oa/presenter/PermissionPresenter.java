/*
 * Both loaders post to permission/list and share one parse. Either answer reaches showPermissions
 * as a list of OAPermissionListBean, and failures reach onLoadFailed.
 */
package com.app.dpw.oa.presenter;

import java.util.List;

import com.app.dpw.oa.bean.OAPermissionListBean;
import com.app.dpw.oa.biz.OARequest;
import com.google.gson.JsonElement;

/**
 * Loads the company's permissions (permission/list), or a page of the ones that the signed-in
 * member holds (those with a permission_member row of it).
 */
public class PermissionPresenter extends OARequest<List<OAPermissionListBean>> {
	private final PermissionView view;

	public PermissionPresenter(PermissionView view) {
		this.view = view;
	}

	public void load() {
		// One request for up to 1000 rows, with neither a page nor a with parameter.
		post("permission/list", "size", "1000");
	}

	public void fetchPermissions(String size, String page) {
		// size and page are passed through as text unchanged. The with value names
		// permission_member rows joined on permission_id.
		post("permission/list", "with", "permission_member:permission_id", "size", size, "page", page);
	}

	@Override
	protected List<OAPermissionListBean> parse(JsonElement data) {
		return parseList(data, OAPermissionListBean.class);
	}

	@Override
	protected void onResponse(List<OAPermissionListBean> permissions) {
		view.showPermissions(permissions);
	}

	@Override
	protected void onFailed(String msg, int code) {
		view.onLoadFailed(msg, code);
	}

	public interface PermissionView {
		void showPermissions(List<OAPermissionListBean> permissions);

		void onLoadFailed(String errorMessage, int errorCode);
	}
}
