package com.app.dpw.activity;

import com.app.dpw.api.BindPhoneCodeApi;
import com.app.library.utils.ToastUtils;

class BindPhoneCallback implements BindPhoneCodeApi.BindPhoneCallback {
    final MyBindPhoneActivity activity;

    BindPhoneCallback(MyBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindFailed(String s, int i) {
        // Loading is hidden only on failure; on success it stays up while the next step is shown.
        activity.hideLoading();
        ToastUtils.show(activity, s);
    }

    @Override
    public void onBindSuccess(String s) {
        activity.showNextStep();
    }
}
