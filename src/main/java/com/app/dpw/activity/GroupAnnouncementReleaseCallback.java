/*
 * Receives the result of publishing an announcement. Success shows a toast, sets RESULT_OK for the
 * opening screen and closes; failure shows the server's message and leaves the screen open.
 */
package com.app.dpw.activity;

import android.app.Activity;

import com.app.dpw.bean.GroupAnnouncementBean;
import com.app.dpw.request.GroupAnnouncementReleaseRequest;
import com.app.library.utils.ToastUtils;

/** After publishing: tells the user, and the caller, then closes. */
class GroupAnnouncementReleaseCallback implements GroupAnnouncementReleaseRequest.Callback {
	final CommunicationGroupAnnouncementActivity activity;

	GroupAnnouncementReleaseCallback(CommunicationGroupAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(GroupAnnouncementBean announcement) {
		ToastUtils.show(activity, "发布成功");
		// Set before finish so the result reaches the caller.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(String msg, int code) {
		ToastUtils.show(activity, msg);
	}
}
