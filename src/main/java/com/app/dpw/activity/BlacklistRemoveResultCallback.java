/*
 * Handles the reply to a remove-from-blacklist request for RongStrangerPersonDetailActivity.
 * Success shows a toast and closes that screen without setting a result code. Failure only shows
 * the error and leaves the screen open.
 */
package com.app.dpw.activity;

import com.app.dpw.biz.RemoveBlacklistBiz;
import com.app.library.utils.ToastUtils;

class BlacklistRemoveResultCallback implements RemoveBlacklistBiz.Callback {

    final RongStrangerPersonDetailActivity activity;

    BlacklistRemoveResultCallback(RongStrangerPersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String status, int statusCode) {
        ToastUtils.show(activity, "成功移出黑名单");
        activity.finish();
    }

    @Override
    public void onFailure(String errorMessage, int statusCode) {
        ToastUtils.show(activity, errorMessage);
    }
}
