/*
 * Posts only the id, with no embed, so the answer has no approver rows. The controls text in data
 * is parsed back before Gson fills the form bean, and the form or a failure goes to the callback.
 */
package com.app.dpw.oa.biz;

import com.app.dpw.oa.bean.OAApproveFormDetailBean;
import com.google.gson.JsonElement;

/**
 * Loads an approval's form (approve/get): the title and the controls.
 */
public class ApproveFormDetailBiz extends OARequest<OAApproveFormDetailBean> {
	private final ApproveFormDetailCallback callback;

	public ApproveFormDetailBiz(ApproveFormDetailCallback callback) {
		this.callback = callback;
	}

	public void load(String id) {
		post("approve/get", "id", id);
	}

	@Override
	protected OAApproveFormDetailBean parse(JsonElement data) {
		// An absent data field becomes an empty array.
		return GSON.fromJson(jsonField(data.getAsJsonObject(), "data"), OAApproveFormDetailBean.class);
	}

	@Override
	protected void onResponse(OAApproveFormDetailBean form) {
		callback.onFormLoaded(form);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onFormError(msg, code);
	}

	public interface ApproveFormDetailCallback {
		void onFormLoaded(OAApproveFormDetailBean bean);

		void onFormError(String result, int flag);
	}
}
