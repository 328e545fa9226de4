/*
 * The dialog is built entirely in the constructor: a window with no title and the inflated layout,
 * with its tip text set to the loading string.
 */
package com.app.dpw.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.dpw.R;

/** The "loading" dialog that a screen shows while it waits. */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		// This must come before setContentView, which follows below; after it, the request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(context, R.layout.loading_dialog, null);
		((TextView) view.findViewById(R.id.tipTextView)).setText(R.string.loading);
		setContentView(view);
		// Only a touch outside is ignored.
		setCanceledOnTouchOutside(false);
	}
}
