/*
 * Holds the activity and the chosen announcement so the dialog's confirm tap can delete that
 * announcement through the activity's delete presenter.
 */
package com.app.dpw.oa.activity;

import android.content.DialogInterface;

import com.app.dpw.oa.bean.OAAnnouncementListBean;

/**
 * The delete dialog's confirm button: deletes the announcement through the server.
 */
class AnnouncementDeleteConfirmListener implements DialogInterface.OnClickListener {
	final AnnouncementActivity activity;
	final OAAnnouncementListBean.Data bean;

	AnnouncementDeleteConfirmListener(AnnouncementActivity activity, OAAnnouncementListBean.Data bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes before the request is sent, whatever the server answers.
		dialog.dismiss();
		activity.deletePresenter.delete(bean.id);
	}
}
