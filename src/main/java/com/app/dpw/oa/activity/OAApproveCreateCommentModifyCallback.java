package com.app.dpw.oa.activity;

import android.content.Intent;

import com.app.dpw.oa.biz.ControlModifyBiz;
import com.app.library.utils.ToastUtils;

class OAApproveCreateCommentModifyCallback implements ControlModifyBiz.ModifyCallback {
    OAApproveCreateCommentModifyCallback(OAApproveCreateCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModified() {
        ToastUtils.show(activity, "修改成功");
        activity.resultIntent = new Intent();
        // The edited bean goes back under the same key and code 5 as add, so the code alone does
        // not say which action ran.
        activity.resultIntent.putExtra("extra:comment", activity.commentBean);
        activity.setResult(5, activity.resultIntent);
        activity.finish();
    }

    @Override
    public void onModifyError(String result, int flag) {
        ToastUtils.show(activity, result);
    }

    final OAApproveCreateCommentActivity activity;
}
