/*
 * Shows a blocking notice that the account has logged in on another device, with the confirm
 * button handled by ForceExitClickListener.
 */
package com.app.dpw.group.activity;

import android.app.Activity;
import android.os.Bundle;

import com.app.dpw.R;
import com.app.dpw.group.alarm.AlarmDialog;

public class ForceExitActivity extends Activity {
	AlarmDialog alarmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_alarm_activity);
		alarmDialog = new AlarmDialog(this);
		alarmDialog.setTitleText("提醒");
		alarmDialog.setMessage("您的账号已在其他设备登录");
		// The back key and taps outside the dialog cannot dismiss it, so the confirm button is the
		// way out.
		alarmDialog.setCancelable(false);
		alarmDialog.setConfirmListener(new ForceExitClickListener(this));
		alarmDialog.show();
	}
}
