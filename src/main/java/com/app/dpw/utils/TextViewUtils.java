package com.app.dpw.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

public final class TextViewUtils {

	private TextViewUtils() {
	}

	/**
	 * Sets the hint in its own text size (in sp), apart from the size of the typed text.
	 */
	public static void setHint(EditText editText, String hint, int textSizeSp) {
		SpannableString text = new SpannableString(hint);
		text.setSpan(new AbsoluteSizeSpan(textSizeSp, true), 0, text.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		editText.setHint(text);
	}
}
