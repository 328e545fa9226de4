package io.rong.imkit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/** Stand-in for the chat kit's context (RongCloud IMKit): the connected user. */
public class RongContext {
	private static final RongContext INSTANCE = new RongContext();

	public static RongContext getInstance() {
		return INSTANCE;
	}

	/** The connected user, with the name and portrait that the app's provider gave, if any. */
	public UserInfo getCurrentUserInfo() {
		String userId = RongIMClient.getInstance().getCurrentUserId();
		if (userId == null) {
			return null;
		}
		UserInfo user = RongIM.getInstance().getUserInfo(userId);
		return user != null ? user : new UserInfo(userId, null, null);
	}
}
