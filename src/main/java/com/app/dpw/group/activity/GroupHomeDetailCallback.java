/*
 * Puts a loaded store detail into GroupHomeActivity and calls showDetail; a null detail is
 * ignored, and an error shows its message as a toast.
 */
package com.app.dpw.group.activity;

import com.app.dpw.city.bean.StoreDetail;
import com.app.dpw.city.biz.StoreDetailApi;
import com.app.library.utils.ToastUtils;

class GroupHomeDetailCallback implements StoreDetailApi.StoreDetailCallback {

	final GroupHomeActivity activity;

	GroupHomeDetailCallback(GroupHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String msg, int status) {
		ToastUtils.show(activity, msg);
	}

	@Override
	public void onDetailLoaded(StoreDetail detail) {
		if (detail != null) {
			activity.storeDetail = detail;
			activity.showDetail();
		}
	}

}
