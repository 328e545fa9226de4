/*
 * On a successful code request, stores the number returned by the server in verifiedTel and starts
 * the countdown. On failure it calls onCodeRequestFailed before showing the message.
 */
package com.app.dpw.activity;

import com.app.dpw.api.RegisterApi;
import com.app.library.utils.ToastUtils;

/**
 * 描 述：获取验证码接口回调
 */
class RegisterCallback implements RegisterApi.OnRegisterListener {

    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String tel) {
        activity.verifiedTel = tel;
        activity.startCountdown();
    }

    @Override
    public void onFailure(String msg, int code) {
        activity.onCodeRequestFailed();
        ToastUtils.show(activity, msg);
    }

}
