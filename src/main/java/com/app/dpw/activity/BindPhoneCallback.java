/*
 * Reacts to the bind-phone code request: a failure hides the loading indicator and toasts the
 * server message, while a success advances the screen to its next step.
 */
package com.app.dpw.activity;

import com.app.dpw.api.BindPhoneCodeApi;
import com.app.library.utils.ToastUtils;

class BindPhoneCallback implements BindPhoneCodeApi.BindPhoneCallback {
    final MyBindPhoneActivity activity;

    BindPhoneCallback(MyBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindFailed(String msg, int code) {
        activity.hideLoading();
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onBindSuccess(String phone) {
        activity.showNextStep();
    }
}
