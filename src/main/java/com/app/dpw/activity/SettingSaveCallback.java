/*
 * Handles the result of saving chat settings from RongPersonSettingActivity. Success only shows a
 * toast. Failure shows the error and toggles back each switch whose value string is set.
 */
package com.app.dpw.activity;

import android.text.TextUtils;

import com.app.dpw.biz.ChatSettingBiz;
import com.app.library.utils.ToastUtils;

class SettingSaveCallback implements ChatSettingBiz.Callback {

    final RongPersonSettingActivity activity;

    SettingSaveCallback(RongPersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String status, int statusCode) {
        ToastUtils.show(activity, "设置成功");
    }

    @Override
    public void onFailure(String errorMessage, int statusCode) {
        ToastUtils.show(activity, errorMessage);
        // Each switch is toggled back only when its value string is non-empty; if both are set,
        // both switches flip.
        if (!TextUtils.isEmpty(activity.chatTopValue)) {
            activity.chatTopSwitch.toggle();
        }
        if (!TextUtils.isEmpty(activity.msgNoticeValue)) {
            activity.msgNoticeSwitch.toggle();
        }
    }
}
