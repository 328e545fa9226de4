/*
 * Keeps the announcement screen's publish state in step with its text box. After each edit it sets
 * the screen's mode to 1 or 0 and either enables the title bar's right button in white or disables
 * it in grey.
 */
package com.app.dpw.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.app.dpw.R;

/** While the announcement is written, the publish button works only when there is text. */
class ContentTextWatcher implements TextWatcher {
	final CommunicationGroupAnnouncementActivity activity;

	ContentTextWatcher(CommunicationGroupAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimming first means text made only of spaces counts as empty, which gives mode 0 and a
		// grey, unclickable button.
		boolean hasText = !TextUtils.isEmpty(s.toString().trim());
		activity.mode = hasText ? 1 : 0;
		activity.titleBar.setRightClickable(hasText).setRightTextColor(hasText ? R.color.white : R.color.g_grey);
	}
}
