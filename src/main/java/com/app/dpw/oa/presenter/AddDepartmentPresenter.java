/*
 * Sends one department/add request with the title, parent and leader ids. It reports either
 * success or the server's message and code to the view.
 */
package com.app.dpw.oa.presenter;

import com.app.dpw.oa.biz.OARequest;
import com.google.gson.JsonElement;

/**
 * Adds a department under a parent ("0" for none) with a leader (department/add).
 */
public class AddDepartmentPresenter extends OARequest<JsonElement> {
	private final AddDepartmentView view;

	public AddDepartmentPresenter(AddDepartmentView view) {
		this.view = view;
	}

	public void addDepartment(String title, String parentId, String leaderId) {
		post("department/add", "title", title, "parent_id", parentId, "leader_id", leaderId);
	}

	@Override
	protected void onResponse(JsonElement result) {
		// The response body is not read; any success reaches the view as onAddSuccess.
		view.onAddSuccess();
	}

	@Override
	protected void onFailed(String msg, int code) {
		view.onError(msg, code);
	}

	public interface AddDepartmentView {
		void onAddSuccess();

		void onError(String message, int code);
	}
}
