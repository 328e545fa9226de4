package com.app.dpw.biz;

import com.app.dpw.manager.AccountManager;

/** Takes a member off the signed-in member's blacklist (blacklist/delete). */
public class RemoveBlacklistBiz extends StatusBiz {

	public RemoveBlacklistBiz(Callback callback) {
		super(callback);
	}

	public void request(String memberId) {
		post("blacklist/delete", "member_id", AccountManager.getInstance().getUserId(), "black_id", memberId);
	}

	public interface Callback extends StatusCallback {
	}
}
