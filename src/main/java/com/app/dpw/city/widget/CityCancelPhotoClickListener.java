package com.app.dpw.city.widget;

import android.app.Dialog;
import android.view.View;

/** Only closes the chooser; nothing is picked or captured. */
class CityCancelPhotoClickListener implements View.OnClickListener {
	final CityPhotoDialog owner;
	final Dialog dialog;

	CityCancelPhotoClickListener(CityPhotoDialog owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
