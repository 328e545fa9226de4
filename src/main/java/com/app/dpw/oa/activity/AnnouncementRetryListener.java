package com.app.dpw.oa.activity;

import android.view.View;

/**
 * The announcement list's error button: loads the list again from page 1.
 */
class AnnouncementRetryListener implements View.OnClickListener {
	final AnnouncementActivity activity;

	AnnouncementRetryListener(AnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.page = 1;
		activity.loadPage(activity.page);
	}
}
