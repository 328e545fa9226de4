/*
 * Posts the id with the new title and the controls as JSON text. The answer's content is not read:
 * only success or failure reaches the callback.
 */
package com.app.dpw.oa.biz;

import com.google.gson.JsonElement;

/**
 * Saves an approval's new title and controls (approve/update).
 */
public class ApproveModifyBiz extends OARequest<JsonElement> {
	private final ApproveModifyCallback callback;

	public ApproveModifyBiz(ApproveModifyCallback callback) {
		this.callback = callback;
	}

	public void modify(String id, String title, String data) {
		// Only id, title and data are sent; no status or approvers go with this post.
		post("approve/update", "id", id, "title", title, "data", data);
	}

	@Override
	protected void onResponse(JsonElement result) {
		callback.onModified();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onModifyError(msg, code);
	}

	public interface ApproveModifyCallback {
		void onModified();

		void onModifyError(String result, int flag);
	}
}
