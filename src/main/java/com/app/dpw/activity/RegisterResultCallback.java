/*
 * When registration succeeds, sends event 3 through the activity, returns RESULT_OK and closes the
 * screen. A failure only shows the server message as a toast and leaves the screen open.
 */
package com.app.dpw.activity;

import android.app.Activity;

import com.app.dpw.api.RegisterCodeApi;
import com.app.library.utils.ToastUtils;

/**
 * 描 述：获取用户注册结果回调
 */
class RegisterResultCallback implements RegisterCodeApi.RegisterCodeCallback {

    final RegisterActivity activity;

    RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess() {
        activity.sendEvent(3);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(activity, msg);
    }

}
