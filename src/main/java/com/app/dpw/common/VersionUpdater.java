/*
 * Asks VersionChecker whether a Version is newer and, if so, shows the update dialog. A forced
 * update relabels cancel as exit, shows a fixed notice and blocks the back key and outside
 * touches. An optional update can be dismissed and shows the version's update text. The cancel,
 * confirm and cancel-event listeners share one VersionChecker, which they use for the forced flag
 * or to start the download.
 */
package com.app.dpw.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.Version;
import com.app.dpw.utils.VersionChecker;
import com.app.library.utils.DialogUtil;

public class VersionUpdater {

	public static boolean canUpdate(Context context, Version version) {
		return new VersionChecker(context, version).hasNewVersion();
	}
	
	public static void showUpdateDialog(Activity context, Version version) {
		VersionChecker updateInfo = new VersionChecker(context, version);
		if (updateInfo.hasNewVersion()) {
			View view = context.getLayoutInflater().inflate(R.layout.version_update_dialog, null);
			TextView topic = (TextView) view.findViewById(R.id.topic_tv);
			final Dialog dialog = DialogUtil.createDialog(context, view);
			if (updateInfo.isForceUpdate()) {
				TextView cancel = (TextView) view.findViewById(R.id.cancel_btn);
				cancel.setText(context.getString(R.string.update_exit));
				topic.setText(context.getResources().getString(R.string.update_remind_need));
				dialog.setCanceledOnTouchOutside(false); // 避免触摸外部区域
				dialog.setCancelable(false); // 禁止返回按键
			} else {
				dialog.setCanceledOnTouchOutside(true);
				// A null or empty updateContext falls back to the default update_content text.
				if (TextUtils.isEmpty(version.updateContext)) {
					topic.setText(context.getResources().getString(R.string.update_content));
				} else {
					topic.setText(version.updateContext);
				}
			}
			
			view.findViewById(R.id.cancel_btn).setOnClickListener(new UpdateCancelListener(dialog, updateInfo, context));
			view.findViewById(R.id.confirm_btn).setOnClickListener(new UpdateConfirmListener(dialog, updateInfo));
			dialog.setOnCancelListener(new UpdateDismissListener(updateInfo, context));
			dialog.show();
		}
	}
}
