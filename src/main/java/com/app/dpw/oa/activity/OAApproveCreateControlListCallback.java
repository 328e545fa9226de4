package com.app.dpw.oa.activity;

import android.view.Gravity;

import com.app.dpw.oa.bean.OAControlListBean;
import com.app.dpw.oa.biz.ControlListBiz;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

class OAApproveCreateControlListCallback implements ControlListBiz.ControlListCallback {
    OAApproveCreateControlListCallback(OAApproveCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onControlsLoaded(List<OAControlListBean> list) {
        if (!ListUtils.isEmpty(activity.controlNames)) {
            activity.controlNames.clear();
        }
        if (!ListUtils.isEmpty(activity.controlIds)) {
            activity.controlIds.clear();
        }
        // Names and ids are added in the same loop, so position j in one list matches position j
        // in the other. The list must not be null, because its size is read right away.
        for (int j = 0; j < list.size(); j++) {
            activity.controlNames.add(list.get(j).name);
            activity.controlIds.add(Integer.valueOf(list.get(j).id));
        }
        activity.controlAdapter.setDataSource(activity.controlNames);
        activity.controlPopup.showAtLocation(activity.anchorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onControlsError(String result, int flag) {
        ToastUtils.show(activity, result);
    }

    final OAApproveCreateActivity activity;
}
