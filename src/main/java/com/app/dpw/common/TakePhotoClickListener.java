/*
 * On tap, starts a camera capture through CropPhotoHelper using the owning dialog's activity, then
 * dismisses the choice dialog.
 */
package com.app.dpw.common;

import android.app.Dialog;
import android.view.View;

import com.app.dpw.utils.cropPhoto.CropPhotoHelper;

class TakePhotoClickListener implements View.OnClickListener {
		final PhotoChoiceDialog owner;
		final Dialog dialog;
		
		TakePhotoClickListener(PhotoChoiceDialog owner, Dialog dialog) {
			this.owner = owner;
			this.dialog = dialog;
		}
		
		@Override
		public void onClick(View v) {
			CropPhotoHelper.takePhoto(owner.activity);
			dialog.dismiss();
		}
	}
