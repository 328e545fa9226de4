package com.app.dpw.oa.widget.time;

import java.util.Calendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.app.dpw.oa.widget.time.config.TimePickerMode;
import com.app.dpw.oa.widget.time.listener.TimePickListener;

/**
 * Picks a date and a time (TimePickerMode.ALL) or a time of day (HOURS_MINS) and hands it to the
 * listener in milliseconds; the tag given to show() tells the listener which field it is for.
 */
public class OATimePickerDialog extends DialogFragment implements DialogInterface.OnClickListener {
	private TimePickListener callBack;
	private TimePickerMode type = TimePickerMode.ALL;
	private DatePicker datePicker;
	private TimePicker timePicker;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		if (type == TimePickerMode.ALL) {
			datePicker = new DatePicker(getActivity());
			layout.addView(datePicker);
		}
		timePicker = new TimePicker(getActivity());
		timePicker.setIs24HourView(true);
		layout.addView(timePicker);
		return new AlertDialog.Builder(getActivity()).setView(layout).setPositiveButton("确定", this)
				.setNegativeButton("取消", null).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// a value typed into a spinner is taken when its field loses focus
		timePicker.clearFocus();
		Calendar calendar = Calendar.getInstance();
		if (datePicker != null) {
			datePicker.clearFocus();
			calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		}
		calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
		calendar.set(Calendar.MINUTE, timePicker.getMinute());
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		if (callBack != null) {
			callBack.onTimeSet(this, calendar.getTimeInMillis());
		}
	}

	public static class Builder {
		private final OATimePickerDialog dialog = new OATimePickerDialog();

		public Builder setCallBack(TimePickListener callBack) {
			dialog.callBack = callBack;
			return this;
		}

		public Builder setType(TimePickerMode type) {
			dialog.type = type;
			return this;
		}

		public OATimePickerDialog build() {
			return dialog;
		}
	}
}
