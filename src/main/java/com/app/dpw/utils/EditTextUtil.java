package com.app.dpw.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public final class EditTextUtil {

	private EditTextUtil() {
	}

	/**
	 * Lets a multi-line EditText inside a scrolling page scroll its own text: while a finger is on
	 * it and its text can scroll, the page does not take the drag.
	 */
	public static void setupEditText(EditText editText) {
		editText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean scrollable = v.canScrollVertically(1) || v.canScrollVertically(-1);
				int action = event.getActionMasked();
				v.getParent().requestDisallowInterceptTouchEvent(scrollable
						&& action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
				return false;
			}
		});
	}
}
