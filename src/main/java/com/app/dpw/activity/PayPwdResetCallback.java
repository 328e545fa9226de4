/*
 * Handles the pay-password reset reply for SetPayPwdActivity. Success shows a toast, sets result
 * code 33 and finishes. Failure only shows the error and keeps the screen open.
 */
package com.app.dpw.activity;

import com.app.dpw.biz.ResetPayPasswordBiz;
import com.app.library.utils.ToastUtils;

class PayPwdResetCallback implements ResetPayPasswordBiz.Callback {

    final SetPayPwdActivity activity;

    PayPwdResetCallback(SetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastUtils.show(activity, "支付密码重置成功!");
        activity.setResultCode(33);
        activity.finish();
    }

    @Override
    public void onFailure(String errorMessage, int statusCode) {
        ToastUtils.show(activity, errorMessage);
    }
}
