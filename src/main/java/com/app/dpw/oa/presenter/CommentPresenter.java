/*
 * Posts a comment signed with the member's name from myName, then tells the CommentCallback only
 * whether the post succeeded.
 */
package com.app.dpw.oa.presenter;

import com.app.dpw.oa.biz.OARequest;
import com.google.gson.JsonElement;

/**
 * Adds a comment to an approval's track (approve_track/add).
 */
public class CommentPresenter extends OARequest<JsonElement> {
	private final CommentCallback callback;

	public CommentPresenter(CommentCallback callback) {
		this.callback = callback;
	}

	public void submitComment(String content, String approveId) {
		post("approve_track/add", "approve_id", approveId, "member_name", myName(), "content", content);
	}

	@Override
	protected void onResponse(JsonElement result) {
		callback.onSuccess();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onError(msg, code);
	}

	public interface CommentCallback {
		void onSuccess();

		void onError(String errorMsg, int errorCode);
	}
}
