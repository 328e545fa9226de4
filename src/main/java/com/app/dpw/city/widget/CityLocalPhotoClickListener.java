package com.app.dpw.city.widget;

import android.app.Dialog;
import android.view.View;

import com.app.dpw.utils.cropPhoto.CropPhotoHelper;

/** Starts album picking through the owner's activity, then closes the chooser. */
class CityLocalPhotoClickListener implements View.OnClickListener {
	final CityPhotoDialog owner;
	final Dialog dialog;

	CityLocalPhotoClickListener(CityPhotoDialog owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		CropPhotoHelper.pickFromAlbum(owner.activity);
		dialog.dismiss();
	}
}
