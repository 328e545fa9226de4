package com.app.dpw.oa.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns times into text of a pattern (SimpleDateFormat's) and back.
 */
public final class DateTimeUtils {

	private DateTimeUtils() {
	}

	public static String format(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
	}

	/** The time that the text of the pattern gives; 0 when it is not of the pattern. */
	public static long toMillis(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}
}
