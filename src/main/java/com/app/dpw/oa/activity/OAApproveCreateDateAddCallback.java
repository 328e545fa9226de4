package com.app.dpw.oa.activity;

import android.content.Intent;

import com.app.dpw.oa.biz.ControlAddBiz;
import com.app.library.utils.ToastUtils;

class OAApproveCreateDateAddCallback implements ControlAddBiz.AddCallback {
    OAApproveCreateDateAddCallback(OAApproveCreateDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdded(String id) {
        ToastUtils.show(activity, "添加成功");
        activity.resultIntent = new Intent();
        // The bean sent back carries the id the add request returned.
        activity.dateBean.id = id;
        activity.resultIntent.putExtra("extra:date", activity.dateBean);
        activity.setResult(3, activity.resultIntent);
        activity.finish();
    }

    @Override
    public void onAddError(String result, int flag) {
        ToastUtils.show(activity, result);
    }

    final OAApproveCreateDateActivity activity;
}
