package com.app.dpw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** A text field (the name fields' editor). */
public class ClearEditText extends EditText {

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
