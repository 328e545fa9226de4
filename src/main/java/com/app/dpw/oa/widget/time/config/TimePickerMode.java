package com.app.dpw.oa.widget.time.config;

/** What OATimePickerDialog asks for: the date and the time (ALL), or the time of day (HOURS_MINS). */
public enum TimePickerMode {
	ALL, HOURS_MINS
}
