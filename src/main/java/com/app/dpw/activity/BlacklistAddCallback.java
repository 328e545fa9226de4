/*
 * Handles the reply to an add-to-blacklist request from RongPersonSettingActivity. On success it
 * shows a toast, sets result code 73 and closes the screen. On failure it shows the server message
 * and flips the blacklist switch back.
 */
package com.app.dpw.activity;

import com.app.dpw.biz.AddBlacklistBiz;
import com.app.library.utils.ToastUtils;

class BlacklistAddCallback implements AddBlacklistBiz.Callback {

    final RongPersonSettingActivity activity;

    BlacklistAddCallback(RongPersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String status, int statusCode) {
        ToastUtils.show(activity, "成功加入黑名单");
        activity.setResultCode(73);
        activity.finish();
    }

    @Override
    public void onFailure(String errorMessage, int statusCode) {
        ToastUtils.show(activity, errorMessage);
        // Toggling reverses what the blacklist switch shows, because the failed request changed
        // nothing.
        activity.blacklistSwitch.toggle();
    }
}
