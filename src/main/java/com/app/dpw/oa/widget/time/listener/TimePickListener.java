package com.app.dpw.oa.widget.time.listener;

import com.app.dpw.oa.widget.time.OATimePickerDialog;

/** Hears the time picked in an OATimePickerDialog, in milliseconds. */
public interface TimePickListener {
	void onTimeSet(OATimePickerDialog dialog, long millis);
}
