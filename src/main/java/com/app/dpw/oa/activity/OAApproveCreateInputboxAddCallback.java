package com.app.dpw.oa.activity;

import android.content.Intent;

import com.app.dpw.oa.biz.ControlAddBiz;
import com.app.library.utils.ToastUtils;

class OAApproveCreateInputboxAddCallback implements ControlAddBiz.AddCallback {
    OAApproveCreateInputboxAddCallback(OAApproveCreateInputboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdded(String id) {
        ToastUtils.show(activity, "添加成功");
        activity.resultIntent = new Intent();
        // The bean sent back carries the id the add request returned for the new control.
        activity.inputboxBean.id = id;
        activity.resultIntent.putExtra("extra:inputbox", activity.inputboxBean);
        activity.setResult(0, activity.resultIntent);
        activity.finish();
    }

    @Override
    public void onAddError(String result, int flag) {
        ToastUtils.show(activity, result);
    }

    final OAApproveCreateInputboxActivity activity;
}
