/*
 * Posts a leave-message to another member under the same thread key that MessageListApi reads. The
 * answer is mapped to a Message, which the callback receives.
 */
package com.app.dpw.api;

import com.app.dpw.bean.Message;
import com.app.dpw.http.HttpRequest;
import com.google.gson.JsonElement;

/** Leaves a message for another member (leave_message/add). */
public class SendMessageApi extends HttpRequest<Message> {
	private final SendMessageCallback callback;

	public SendMessageApi(SendMessageCallback callback) {
		this.callback = callback;
	}

	public void request(String memberId, String content) {
		// thread() orders the two ids so the key is the same from either side, while target_id
		// names the receiver on its own.
		post("leave_message/add", "thread", MessageListApi.thread(memberId), "target_id", memberId, "content", content);
	}

	@Override
	protected Message parse(JsonElement data) {
		return GSON.fromJson(data, Message.class);
	}

	@Override
	protected void onResponse(Message message) {
		callback.onMessageSent(message);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onSendFailed(msg, code);
	}

	public interface SendMessageCallback {
		void onMessageSent(Message message);

		void onSendFailed(String msg, int code);
	}
}
