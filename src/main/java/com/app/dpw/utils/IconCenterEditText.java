package com.app.dpw.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A search box whose left icon and hint sit in the middle while it is empty and unfocused, and
 * move to the left once the user types or focuses it.
 */
public class IconCenterEditText extends EditText {

	public IconCenterEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable icon = getCompoundDrawables()[0];
		if (icon != null && !isFocused() && length() == 0) {
			CharSequence hint = getHint();
			float hintWidth = hint == null ? 0 : getPaint().measureText(hint.toString());
			float contentWidth = icon.getIntrinsicWidth() + getCompoundDrawablePadding() + hintWidth;
			float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
			canvas.save();
			canvas.translate(Math.max(0, offset), 0);
			super.onDraw(canvas);
			canvas.restore();
		} else {
			super.onDraw(canvas);
		}
	}
}
