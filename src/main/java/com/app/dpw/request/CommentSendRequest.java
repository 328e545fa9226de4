/*
 * Runs two Step calls in order: it loads the moment, then posts the reply using data from it.
 * Step.notifyAuthor then tells the author before onSuccess. Each step starts only from the
 * previous one's onResponse, so a failure anywhere goes to onFailure and ends the chain.
 */
package com.app.dpw.request;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Comments on a moment, or replies to one of its commenters when replyMemberId is given
 * (reply/add), and tells the moment's author.
 */
public class CommentSendRequest {
	private final InputActionCallback callback;

	public CommentSendRequest(InputActionCallback callback) {
		this.callback = callback;
	}

	public void send(String mid, final String text, final String replyMemberId) {
		// The moment is fetched first, with Step.EMBED, because its reply rows are needed to find
		// the nickname of the member being answered.
		new Step(callback::onFailure) {
			@Override
			protected void onResponse(JsonElement moment) {
				addReply(moment.getAsJsonObject(), text, replyMemberId);
			}
		}.send("moments/get", "id", mid, "embed", Step.EMBED);
	}

	private void addReply(final JsonObject moment, final String text, String replyMemberId) {
		String replyNickname = null;
		// The last reply whose member_id equals replyMemberId gives replyNickname. With an empty
		// replyMemberId nothing matches, and both fields go out as null.
		for (JsonElement reply : moment.getAsJsonArray("reply")) {
			if (!TextUtils.isEmpty(replyMemberId) && replyMemberId.equals(Step.text(reply.getAsJsonObject(), "member_id"))) {
				replyNickname = Step.text(reply.getAsJsonObject(), "nickname");
			}
		}
		new Step(callback::onFailure) {
			@Override
			protected void onResponse(JsonElement reply) {
				// The author is told with the comment text, and onSuccess is handed to
				// notifyAuthor as its follow-up Runnable.
				Step.notifyAuthor(moment, text, callback::onFailure, new Runnable() {
					@Override
					public void run() {
						callback.onSuccess();
					}
				});
			}
		}.send("reply/add", "mid", moment.get("id").getAsString(), "msg", text, "nickname", Step.user().nickname,
				"reply_member_id", TextUtils.isEmpty(replyMemberId) ? null : replyMemberId, "reply_nickname", replyNickname);
	}

	public interface InputActionCallback {
		void onSuccess();

		void onFailure(String msg, int code);
	}
}
