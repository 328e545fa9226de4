package com.app.dpw.oa.activity;

import android.content.Intent;

import com.app.dpw.oa.biz.ControlDeleteBiz;
import com.app.library.utils.ToastUtils;

class OAApproveCreateNumberInputboxDeleteCallback implements ControlDeleteBiz.DeleteCallback {
    OAApproveCreateNumberInputboxDeleteCallback(OAApproveCreateNumberInputboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleted() {
        ToastUtils.show(activity, "删除成功");
        activity.resultIntent = new Intent();
        activity.resultIntent.putExtra("extra:numberinputbox", activity.numberInputboxBean);
        // This flag marks the result as a delete; a modify result under the same code lacks it.
        activity.resultIntent.putExtra("extra:deleted", true);
        activity.setResult(1, activity.resultIntent);
        activity.finish();
    }

    @Override
    public void onDeleteError(String result, int flag) {
        ToastUtils.show(activity, result);
    }

    final OAApproveCreateNumberInputboxActivity activity;
}
