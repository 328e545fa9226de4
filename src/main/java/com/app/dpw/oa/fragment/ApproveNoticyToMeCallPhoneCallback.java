/*
 * Handles the result of a call-phone request made from OaApproveNoticyToMeFragment: a reply whose
 * title is "ok" opens CallTempActivity, any other reply goes to the fragment's showCallDialog, and
 * a failure shows its message as a toast.
 */
package com.app.dpw.oa.fragment;

import android.content.Intent;

import com.app.dpw.activity.CallTempActivity;
import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.bean.CallPhoneBean;
import com.app.library.utils.ToastUtils;

class ApproveNoticyToMeCallPhoneCallback implements CallPhoneApi.CallPhoneCallback {
    final OaApproveNoticyToMeFragment fragment;

    ApproveNoticyToMeCallPhoneCallback(OaApproveNoticyToMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CallPhoneBean callPhone) {
        // A null result does nothing at all: no activity, no dialog and no toast.
        if (callPhone == null) return;
        if (callPhone.title.equals("ok")) {
            Intent intent = new Intent(fragment.getContext(), CallTempActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        } else {
            fragment.showCallDialog(callPhone);
        }
    }

    @Override
    public void onFailure(String msg, int type) {
        ToastUtils.show(fragment.getContext(), msg);
    }
}
