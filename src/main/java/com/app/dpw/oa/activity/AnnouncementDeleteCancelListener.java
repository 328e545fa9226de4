package com.app.dpw.oa.activity;

import android.content.DialogInterface;

/**
 * The delete dialog's cancel button: closes the dialog and keeps the announcement.
 */
class AnnouncementDeleteCancelListener implements DialogInterface.OnClickListener {
	final AnnouncementActivity activity;

	AnnouncementDeleteCancelListener(AnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
