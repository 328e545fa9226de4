/*
 * Posts the id with the approval's approver rows embedded. It reshapes the row and hands the bean
 * to the callback, or passes a failure to onDetailsError.
 */
package com.app.dpw.oa.biz;

import com.app.dpw.oa.bean.OAApproveDetailsBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Loads an approval (approve/get) with its controls and its approvers (checker).
 */
public class ApproveDetailsBiz extends OARequest<OAApproveDetailsBean> {
	private final ApproveDetailsCallback callback;

	public ApproveDetailsBiz(ApproveDetailsCallback callback) {
		this.callback = callback;
	}

	public void load(String id) {
		post("approve/get", "id", id, "embed", "approve_checker:approve_id");
	}

	@Override
	protected OAApproveDetailsBean parse(JsonElement data) {
		// data holds the controls as JSON text, which is parsed back into JSON; an absent field
		// becomes an empty array.
		JsonObject row = jsonField(data.getAsJsonObject(), "data");
		// The embedded approvers are moved to the key checker, so they fill the bean field of that
		// name, and no approve_checker key is left behind.
		row.add("checker", row.remove("approve_checker"));
		return GSON.fromJson(row, OAApproveDetailsBean.class);
	}

	@Override
	protected void onResponse(OAApproveDetailsBean details) {
		callback.onDetailsLoaded(details);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onDetailsError(msg, code);
	}

	public interface ApproveDetailsCallback {
		void onDetailsLoaded(OAApproveDetailsBean bean);

		void onDetailsError(String result, int flag);
	}
}
