/*
 * On tap, starts an album pick through CropPhotoHelper using the owning dialog's activity, then
 * dismisses the choice dialog it was created with.
 */
package com.app.dpw.common;

import android.app.Dialog;
import android.view.View;

import com.app.dpw.utils.cropPhoto.CropPhotoHelper;

class LocalPhotoClickListener implements View.OnClickListener {
		final PhotoChoiceDialog owner;
		final Dialog dialog;
		
		LocalPhotoClickListener(PhotoChoiceDialog owner, Dialog dialog) {
			this.owner = owner;
			this.dialog = dialog;
		}
		
		@Override
		public void onClick(View v) {
			CropPhotoHelper.pickFromAlbum(owner.activity);
			dialog.dismiss();
		}
	}
