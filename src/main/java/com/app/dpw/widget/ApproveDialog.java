package com.app.dpw.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * An action sheet: the given view slides up at the bottom of the screen; a touch outside closes it.
 */
public class ApproveDialog extends PopupWindow {

	public ApproveDialog(Context context, View contentView) {
		super(context);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setAnimationStyle(android.R.style.Animation_InputMethod);
	}

	/**
	 * Shows the sheet in the window that holds the anchor view.
	 */
	public void show(View anchor) {
		showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}
}
