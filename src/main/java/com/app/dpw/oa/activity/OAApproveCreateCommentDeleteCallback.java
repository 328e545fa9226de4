package com.app.dpw.oa.activity;

import android.content.Intent;

import com.app.dpw.oa.biz.ControlDeleteBiz;
import com.app.library.utils.ToastUtils;

class OAApproveCreateCommentDeleteCallback implements ControlDeleteBiz.DeleteCallback {
    OAApproveCreateCommentDeleteCallback(OAApproveCreateCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleted() {
        ToastUtils.show(activity, "删除成功");
        activity.resultIntent = new Intent();
        activity.resultIntent.putExtra("extra:comment", activity.commentBean);
        // This flag is what tells a delete result apart from a modify result, which sends the same
        // bean without it.
        activity.resultIntent.putExtra("extra:deleted", true);
        activity.setResult(5, activity.resultIntent);
        activity.finish();
    }

    @Override
    public void onDeleteError(String result, int flag) {
        ToastUtils.show(activity, result);
    }

    final OAApproveCreateCommentActivity activity;
}
