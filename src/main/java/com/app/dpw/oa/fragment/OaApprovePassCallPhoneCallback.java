/*
 * Acts on the call-phone API reply for the approve-pass fragment. A bean whose title is exactly
 * "ok" starts CallTempActivity in a new task. Any other title passes the bean to the fragment's
 * call dialog, and a null bean is ignored. Failures show the message as a toast.
 */
package com.app.dpw.oa.fragment;

import android.content.Intent;

import com.app.dpw.activity.CallTempActivity;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.api.CallPhoneApi;
import com.app.library.utils.ToastUtils;

class OaApprovePassCallPhoneCallback implements CallPhoneApi.CallPhoneCallback {
    final OaApprovePassFragment fragment;

    OaApprovePassCallPhoneCallback(OaApprovePassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CallPhoneBean callPhoneBean) {
        if (callPhoneBean != null) {
            if (callPhoneBean.title.equals("ok")) {
                Intent intent = new Intent(fragment.getContext(), CallTempActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            } else {
                fragment.showCallDialog(callPhoneBean);
            }
        }
    }

    @Override
    public void onFailure(String message, int code) {
        ToastUtils.show(fragment.getContext(), message);
    }
}
