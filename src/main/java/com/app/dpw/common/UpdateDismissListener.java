/*
 * Runs when the update dialog is cancelled, for example by the back key or an outside touch. For a
 * forced update it exits the app; for an optional one nothing else happens.
 */
package com.app.dpw.common;

import android.app.Activity;
import android.content.DialogInterface;

import com.app.dpw.utils.VersionChecker;
import com.app.library.activity.ActivityNavigator;

final class UpdateDismissListener implements DialogInterface.OnCancelListener {
		final VersionChecker updateInfo;
		final Activity activity;
		
		UpdateDismissListener(VersionChecker updateInfo, Activity activity) {
			this.updateInfo = updateInfo;
			this.activity = activity;
		}
		
		@Override
		public void onCancel(DialogInterface dialog) {
			if (updateInfo.isForceUpdate()) { /* 强制更新，直接退出 */
				ActivityNavigator.exitApp(activity);
			}
		}
	}
