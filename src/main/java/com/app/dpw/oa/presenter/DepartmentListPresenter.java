/*
 * Fetches the department list in one request. The parsed OADepartmentListBean list, or the
 * server's message and code, goes to the DepartmentCallback given at construction.
 */
package com.app.dpw.oa.presenter;

import java.util.List;

import com.app.dpw.oa.bean.OADepartmentListBean;
import com.app.dpw.oa.biz.OARequest;
import com.google.gson.JsonElement;

/**
 * Loads the company's departments (department/list).
 */
public class DepartmentListPresenter extends OARequest<List<OADepartmentListBean>> {
	private final DepartmentCallback callback;

	public DepartmentListPresenter(DepartmentCallback callback) {
		this.callback = callback;
	}

	public void load() {
		// Only a size is sent, with no page, so the whole list has to come back in one answer of
		// up to 1000 rows.
		post("department/list", "size", "1000");
	}

	@Override
	protected List<OADepartmentListBean> parse(JsonElement data) {
		return parseList(data, OADepartmentListBean.class);
	}

	@Override
	protected void onResponse(List<OADepartmentListBean> departments) {
		callback.onDepartmentsLoaded(departments);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onError(msg, code);
	}

	public interface DepartmentCallback {
		void onDepartmentsLoaded(List<OADepartmentListBean> departments);

		void onError(String msg, int code);
	}
}
