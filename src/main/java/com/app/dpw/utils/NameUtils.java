package com.app.dpw.utils;

import android.text.TextUtils;

public final class NameUtils {

	private NameUtils() {
	}

	/**
	 * The nickname when there is one, else the user name.
	 */
	public static String getShowName(String userName, String nickname) {
		return TextUtils.isEmpty(nickname) ? userName : nickname;
	}
}
