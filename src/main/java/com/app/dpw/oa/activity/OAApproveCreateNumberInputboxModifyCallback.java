package com.app.dpw.oa.activity;

import android.content.Intent;

import com.app.dpw.oa.biz.ControlModifyBiz;
import com.app.library.utils.ToastUtils;

class OAApproveCreateNumberInputboxModifyCallback implements ControlModifyBiz.ModifyCallback {
    OAApproveCreateNumberInputboxModifyCallback(OAApproveCreateNumberInputboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModified() {
        ToastUtils.show(activity, "修改成功");
        activity.resultIntent = new Intent();
        // The edited bean goes back with code 1, the same as add and delete, so the code alone
        // does not say which action ran.
        activity.resultIntent.putExtra("extra:numberinputbox", activity.numberInputboxBean);
        activity.setResult(1, activity.resultIntent);
        activity.finish();
    }

    @Override
    public void onModifyError(String result, int flag) {
        ToastUtils.show(activity, result);
    }

    final OAApproveCreateNumberInputboxActivity activity;
}
