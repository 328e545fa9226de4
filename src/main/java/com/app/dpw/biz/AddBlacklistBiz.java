package com.app.dpw.biz;

/** Puts a member on the signed-in member's blacklist (blacklist/add). */
public class AddBlacklistBiz extends StatusBiz {

	public AddBlacklistBiz(Callback callback) {
		super(callback);
	}

	public void request(String memberId) {
		post("blacklist/add", "black_id", memberId);
	}

	public interface Callback extends StatusCallback {
	}
}
