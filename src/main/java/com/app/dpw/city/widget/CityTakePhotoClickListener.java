package com.app.dpw.city.widget;

import android.app.Dialog;
import android.view.View;

import com.app.dpw.utils.cropPhoto.CropPhotoHelper;

/** Starts the camera through the owner's activity, then closes the chooser. */
class CityTakePhotoClickListener implements View.OnClickListener {
	final CityPhotoDialog owner;
	final Dialog dialog;

	CityTakePhotoClickListener(CityPhotoDialog owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		CropPhotoHelper.takePhoto(owner.activity);
		dialog.dismiss();
	}
}
