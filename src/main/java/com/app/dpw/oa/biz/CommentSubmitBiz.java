/*
 * Posts the comment with the announcement id and the name from myName: the nickname, or the phone
 * when the nickname is empty. The callback gets no data on success.
 */
package com.app.dpw.oa.biz;

/**
 * Adds the signed-in member's comment to an announcement (announcement_comment/add).
 */
public class CommentSubmitBiz extends OARequest<Void> {
	private final CommentSubmitCallback callback;

	public CommentSubmitBiz(CommentSubmitCallback callback) {
		this.callback = callback;
	}

	public void submit(String announcementId, String content) {
		// myName answers null when no member is signed in, and the nickname is then passed as
		// null.
		post("announcement_comment/add", "announcement_id", announcementId, "content", content, "nickname", myName());
	}

	@Override
	protected void onResponse(Void result) {
		callback.onCommentSubmitted();
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onCommentError(msg, code);
	}

	public interface CommentSubmitCallback {
		void onCommentSubmitted();

		void onCommentError(String result, int flag);
	}
}
