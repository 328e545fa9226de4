package com.app.dpw.oa.activity;

import android.content.Intent;

import com.app.dpw.oa.biz.ControlAddBiz;
import com.app.library.utils.ToastUtils;

class OAApproveCreateNumberInputboxAddCallback implements ControlAddBiz.AddCallback {
    OAApproveCreateNumberInputboxAddCallback(OAApproveCreateNumberInputboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdded(String id) {
        ToastUtils.show(activity, "添加成功");
        activity.resultIntent = new Intent();
        // The bean sent back carries the id the add request returned for the new control.
        activity.numberInputboxBean.id = id;
        activity.resultIntent.putExtra("extra:numberinputbox", activity.numberInputboxBean);
        activity.setResult(1, activity.resultIntent);
        activity.finish();
    }

    @Override
    public void onAddError(String result, int flag) {
        ToastUtils.show(activity, result);
    }

    final OAApproveCreateNumberInputboxActivity activity;
}
