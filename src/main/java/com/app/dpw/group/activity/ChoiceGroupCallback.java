/*
 * Receives the outcome of loading group types for ChoiceGroupListActivity: a loaded list replaces
 * the adapter's rows, and an error shows its message as a toast.
 */
package com.app.dpw.group.activity;

import com.app.dpw.group.biz.GroupTypePresenter;
import com.app.dpw.group.entity.GroupTypeBean;
import com.app.library.utils.ToastUtils;

import java.util.List;

class ChoiceGroupCallback implements GroupTypePresenter.GroupTypeCallback {

	final ChoiceGroupListActivity activity;

	ChoiceGroupCallback(ChoiceGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(List<GroupTypeBean> list) {
		activity.adapter.replaceData(list, true);
	}

	@Override
	public void onError(String msg, int status) {
		ToastUtils.show(activity, msg);
	}
}
