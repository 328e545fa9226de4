package com.app.dpw.oa.activity;

import android.content.Intent;

import com.app.dpw.oa.biz.ControlModifyBiz;
import com.app.library.utils.ToastUtils;

class OAApproveCreateInputboxModifyCallback implements ControlModifyBiz.ModifyCallback {
    OAApproveCreateInputboxModifyCallback(OAApproveCreateInputboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModified() {
        ToastUtils.show(activity, "修改成功");
        activity.resultIntent = new Intent();
        // This uses code 0, equal to Activity.RESULT_CANCELED, the same as add and delete. Only
        // the "extra:inputbox" extra marks it.
        activity.resultIntent.putExtra("extra:inputbox", activity.inputboxBean);
        activity.setResult(0, activity.resultIntent);
        activity.finish();
    }

    @Override
    public void onModifyError(String result, int flag) {
        ToastUtils.show(activity, result);
    }

    final OAApproveCreateInputboxActivity activity;
}
