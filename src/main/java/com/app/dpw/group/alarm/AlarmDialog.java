/*
 * Builds a notice dialog without a title bar from the alarm_dialog layout, and lets callers fill
 * in its title, message and confirm action.
 */
package com.app.dpw.group.alarm;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.dpw.R;

/** A notice dialog with a title, a message and one confirm button. */
public class AlarmDialog extends Dialog {
	private final TextView titleText;
	private final TextView messageText;
	private final View confirmButton;

	public AlarmDialog(Context context) {
		super(context);
		// Must come before setContentView, because Android rejects a window feature requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alarm_dialog);
		titleText = (TextView) findViewById(R.id.title_tv);
		messageText = (TextView) findViewById(R.id.message_tv);
		confirmButton = findViewById(R.id.confirm_btn);
	}

	public void setTitleText(String title) {
		titleText.setText(title);
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}

	public void setConfirmListener(View.OnClickListener listener) {
		// Nothing in this class dismisses the dialog, so the listener must call dismiss to close
		// it.
		confirmButton.setOnClickListener(listener);
	}
}
