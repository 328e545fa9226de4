/*
 * Posts a control's id with its new title and content; its type is not sent. Success or failure
 * goes to the callback without the answer being read.
 */
package com.app.dpw.oa.biz;

import com.google.gson.JsonElement;

/**
 * Saves one control's new title and content (approve_control/update).
 */
public class ControlModifyBiz extends OARequest<JsonElement> {
	private final ModifyCallback callback;

	public ControlModifyBiz(ModifyCallback callback) {
		this.callback = callback;
	}

	public void modify(String id, String title, String content) {
		post("approve_control/update", "id", id, "title", title, "content", content);
	}

	@Override
	protected void onResponse(JsonElement result) {
		callback.onModified();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onModifyError(msg, code);
	}

	public interface ModifyCallback {
		void onModified();

		void onModifyError(String result, int flag);
	}
}
