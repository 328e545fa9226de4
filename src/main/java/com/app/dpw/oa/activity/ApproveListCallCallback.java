/*
 * Handles the reply to a phone-call request from the approval list. A bean titled "ok" opens the
 * call screen in a new task, any other bean goes to the activity's call dialog, and a failure
 * shows its message as a toast.
 */
package com.app.dpw.oa.activity;

import android.content.Intent;

import com.app.dpw.activity.CallTempActivity;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.api.CallPhoneApi;
import com.app.library.utils.ToastUtils;

class ApproveListCallCallback implements CallPhoneApi.CallPhoneCallback {

    final ApproveListActivity activity;

    ApproveListCallCallback(ApproveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CallPhoneBean bean) {
        // A null bean is ignored and nothing is shown.
        if (null != bean) {
            if (bean.title.equals("ok")) {
                Intent intent = new Intent(activity, CallTempActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                activity.showCallDialog(bean);
            }
        }
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(activity, msg);
    }
}
