package com.app.dpw.biz;

/** Ends a friendship (friend/remove); the server tells the other member through the chat service. */
public class DeleteFriendBiz extends StatusBiz {

	public DeleteFriendBiz(Callback callback) {
		super(callback);
	}

	public void request(String memberId) {
		post("friend/remove", "friend_id", memberId);
	}

	public interface Callback extends StatusCallback {
	}
}
