package com.app.dpw.oa.activity;

import android.content.Intent;

import com.app.dpw.oa.biz.ApproveModifyBiz;
import com.app.library.utils.ToastUtils;

class OAApproveCreateModifyCallback implements ApproveModifyBiz.ApproveModifyCallback {
    OAApproveCreateModifyCallback(OAApproveCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModified() {
        ToastUtils.show(activity, "修改成功");
        // Modify returns code 8, the same as delete; add uses 6. The intent carries no extras.
        activity.setResult(8, new Intent());
        activity.finish();
    }

    @Override
    public void onModifyError(String result, int flag) {
        ToastUtils.show(activity, result);
    }

    final OAApproveCreateActivity activity;
}
