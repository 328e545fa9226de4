/*
 * Confirm button of the update dialog: closes the dialog, then starts the download through
 * VersionChecker.
 */
package com.app.dpw.common;

import android.app.Dialog;
import android.view.View;

import com.app.dpw.utils.VersionChecker;

final class UpdateConfirmListener implements View.OnClickListener {
		final Dialog dialog;
		final VersionChecker updateInfo;
		
		UpdateConfirmListener(Dialog dialog, VersionChecker updateInfo) {
			this.dialog = dialog;
			this.updateInfo = updateInfo;
		}
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
			updateInfo.startDownload();
		}
	}
