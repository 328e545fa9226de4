/*
 * Dismisses the photo-choice dialog on tap, starting neither an album pick nor a camera capture.
 */
package com.app.dpw.common;

import android.app.Dialog;
import android.view.View;

class CancelPhotoClickListener implements View.OnClickListener {
		final PhotoChoiceDialog owner;
		final Dialog dialog;
		
		CancelPhotoClickListener(PhotoChoiceDialog owner, Dialog dialog) {
			this.owner = owner;
			this.dialog = dialog;
		}
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}
