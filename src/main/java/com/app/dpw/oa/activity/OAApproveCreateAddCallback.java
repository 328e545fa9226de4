package com.app.dpw.oa.activity;

import android.content.Intent;

import com.app.dpw.oa.biz.ApproveAddBiz;
import com.app.library.utils.ToastUtils;

class OAApproveCreateAddCallback implements ApproveAddBiz.ApproveAddCallback {
    OAApproveCreateAddCallback(OAApproveCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdded() {
        ToastUtils.show(activity, "添加成功");
        // Result code 6 marks an add. The intent carries no extras, so the caller has only the
        // code.
        activity.setResult(6, new Intent());
        activity.finish();
    }

    @Override
    public void onAddError(String result, int flag) {
        ToastUtils.show(activity, result);
    }

    final OAApproveCreateActivity activity;
}
