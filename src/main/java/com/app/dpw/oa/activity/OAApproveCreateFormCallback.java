package com.app.dpw.oa.activity;

import android.view.View;

import com.app.dpw.oa.bean.OAApproveFormDetailBean;
import com.app.dpw.oa.biz.ApproveFormDetailBiz;
import com.app.library.utils.ToastUtils;

class OAApproveCreateFormCallback implements ApproveFormDetailBiz.ApproveFormDetailCallback {
    OAApproveCreateFormCallback(OAApproveCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFormLoaded(OAApproveFormDetailBean bean) {
        // This is the same anchor view that the control list callback uses to place the picker
        // popup.
        activity.anchorView.setVisibility(View.GONE);
        activity.setFormDetail(bean);
    }

    @Override
    public void onFormError(String result, int flag) {
        ToastUtils.show(activity, result);
    }

    final OAApproveCreateActivity activity;
}
