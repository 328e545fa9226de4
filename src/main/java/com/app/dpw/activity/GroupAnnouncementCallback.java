/*
 * Receives the result of loading a group's announcement. Success passes the bean, with the
 * activity, to the screen's static onAnnouncementLoaded; failure shows the server's message as a
 * toast.
 */
package com.app.dpw.activity;

import com.app.dpw.bean.GroupAnnouncementBean;
import com.app.dpw.request.GroupAnnouncementRequest;
import com.app.library.utils.ToastUtils;

/** Shows the loaded announcement, or the empty state when the group has none. */
class GroupAnnouncementCallback implements GroupAnnouncementRequest.Callback {
	final CommunicationGroupAnnouncementActivity activity;

	GroupAnnouncementCallback(CommunicationGroupAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(GroupAnnouncementBean announcement) {
		CommunicationGroupAnnouncementActivity.onAnnouncementLoaded(activity, announcement);
	}

	@Override
	public void onFailure(String msg, int code) {
		ToastUtils.show(activity, msg);
	}
}
