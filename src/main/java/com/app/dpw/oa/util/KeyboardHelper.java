package com.app.dpw.oa.util;

import android.app.Activity;

import com.app.library.utils.KeyboardUtils;

/**
 * Hides the soft keyboard of its screen; the screens' touch listeners call it.
 */
public class KeyboardHelper {
	private final Activity activity;

	public KeyboardHelper(Activity activity) {
		this.activity = activity;
	}

	public void hide() {
		KeyboardUtils.hideKeyboard(activity);
	}
}
