package com.app.dpw.biz;

/** Saves the chat settings kept for a member (chat_setting/save): pinned and notified, "1" or "0"; null leaves one as it is. */
public class ChatSettingBiz extends StatusBiz {

	public ChatSettingBiz(Callback callback) {
		super(callback);
	}

	public void request(String memberId, String chatTop, String msgNotice) {
		post("chat_setting/save", "target_id", memberId, "chat_top", chatTop, "msg_notice", msgNotice);
	}

	public interface Callback extends StatusCallback {
	}
}
