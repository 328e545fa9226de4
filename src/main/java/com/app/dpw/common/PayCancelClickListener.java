package com.app.dpw.common;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the payment choice.
 */
class PayCancelClickListener implements View.OnClickListener {
	final PayDialogHelper helper;
	final Dialog dialog;

	PayCancelClickListener(PayDialogHelper helper, Dialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
