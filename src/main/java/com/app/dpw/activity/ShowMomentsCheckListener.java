package com.app.dpw.activity;

import android.widget.CompoundButton;

/** The "show in moments" switch: its state is the flag that is saved. */
class ShowMomentsCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CommunicationEditShopActivity activity;

	ShowMomentsCheckListener(CommunicationEditShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.showInMoments = isChecked ? "1" : "0";
	}
}
