package com.app.dpw.oa.activity;

import android.content.Intent;

import com.app.dpw.activity.CallTempActivity;
import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.bean.CallPhoneBean;
import com.app.library.utils.ToastUtils;

class OAApproveListCallPhoneCallback implements CallPhoneApi.CallPhoneCallback {
    OAApproveListCallPhoneCallback(ApproveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallPhoneBean bean) {
        // A null bean does nothing at all. A bean whose title is null would throw, because equals
        // is called on the title.
        if (bean != null) {
            if (bean.title.equals("ok")) {
                Intent call = new Intent(activity, CallTempActivity.class);
                call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(call);
            } else {
                activity.showCallDialog(bean);
            }
        }
    }

    @Override
    public void onFailure(String result, int flag) {
        ToastUtils.show(activity, result);
    }

    final ApproveListActivity activity;
}
