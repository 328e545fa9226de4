package com.app.dpw.oa.activity;

import android.content.Intent;

import com.app.dpw.oa.biz.ApproveDeleteBiz;
import com.app.library.utils.ToastUtils;

class OAApproveCreateDeleteCallback implements ApproveDeleteBiz.ApproveDeleteCallback {
    OAApproveCreateDeleteCallback(OAApproveCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleted() {
        ToastUtils.show(activity, "删除成功");
        // Delete returns code 8, the same as modify, so the caller cannot tell the two apart by
        // code.
        activity.setResult(8, new Intent());
        activity.finish();
    }

    @Override
    public void onDeleteError(String result, int flag) {
        ToastUtils.show(activity, result);
    }

    final OAApproveCreateActivity activity;
}
