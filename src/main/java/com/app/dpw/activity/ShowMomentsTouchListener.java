package com.app.dpw.activity;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the switch is the user's change. */
class ShowMomentsTouchListener implements View.OnTouchListener {
	final CommunicationEditShopActivity activity;

	ShowMomentsTouchListener(CommunicationEditShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.changed = true;
		return false;
	}
}
