/*
 * Cancel or exit button of the update dialog: always closes the dialog, and for a forced update
 * also exits the app through ActivityNavigator, because a required update was declined.
 */
package com.app.dpw.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.app.dpw.utils.VersionChecker;
import com.app.library.activity.ActivityNavigator;

final class UpdateCancelListener implements View.OnClickListener {
		final Dialog dialog;
		final VersionChecker updateInfo;
		final Activity activity;
		
		UpdateCancelListener(Dialog dialog, VersionChecker updateInfo, Activity activity) {
			this.dialog = dialog;
			this.updateInfo = updateInfo;
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
			if (updateInfo.isForceUpdate()) { /* 强制更新，直接退出 */
				ActivityNavigator.exitApp(activity);
			}
		}
	}
