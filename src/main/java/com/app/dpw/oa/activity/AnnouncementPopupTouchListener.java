package com.app.dpw.oa.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the announcement popup's background, outside its item, closes the popup.
 */
class AnnouncementPopupTouchListener implements View.OnTouchListener {
	final AnnouncementActivity activity;

	AnnouncementPopupTouchListener(AnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.popupWindow.dismissPopup();
		}
		return true;
	}
}
