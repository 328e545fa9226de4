/*
 * Completes a complaint submission for RongPersonSettingComplainReasonActivity, hiding the loading
 * indicator first on both outcomes. Success opens the completion page and closes the reason
 * screen. Failure keeps the reason screen open and shows the error.
 */
package com.app.dpw.activity;

import com.app.dpw.city.biz.ComplainBiz;
import com.app.library.utils.ToastUtils;

class ComplainSubmitCallback implements ComplainBiz.Callback {

    final RongPersonSettingComplainReasonActivity activity;

    ComplainSubmitCallback(RongPersonSettingComplainReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.hideLoading();
        activity.openPage(RongPersonSettingCompleteActivity.class);
        // Finishing after openPage removes the reason screen, so Back from the completion page
        // does not return here.
        activity.finish();
    }

    @Override
    public void onFailure(String errorMessage, int statusCode) {
        activity.hideLoading();
        ToastUtils.show(activity, errorMessage);
    }
}
