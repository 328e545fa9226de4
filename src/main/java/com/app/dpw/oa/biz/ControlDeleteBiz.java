/*
 * Posts the control's id. The answer's content is ignored, and only success or failure is passed
 * to the callback.
 */
package com.app.dpw.oa.biz;

import com.google.gson.JsonElement;

/**
 * Deletes one control (approve_control/delete).
 */
public class ControlDeleteBiz extends OARequest<JsonElement> {
	private final DeleteCallback callback;

	public ControlDeleteBiz(DeleteCallback callback) {
		this.callback = callback;
	}

	public void delete(String id) {
		post("approve_control/delete", "id", id);
	}

	@Override
	protected void onResponse(JsonElement result) {
		callback.onDeleted();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onDeleteError(msg, code);
	}

	public interface DeleteCallback {
		void onDeleted();

		void onDeleteError(String result, int flag);
	}
}
