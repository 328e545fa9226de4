/*
 * Reacts to the bind-phone check: a failure only toasts the server message, and a success opens
 * the next binding page.
 */
package com.app.dpw.activity;

import com.app.dpw.api.BindPhoneCheckApi;
import com.app.library.utils.ToastUtils;

class BindPhoneNextCallback implements BindPhoneCheckApi.BindPhoneNextCallback {
    final MyBindPhoneActivity activity;

    BindPhoneNextCallback(MyBindPhoneActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onNextFailed(String msg, int code) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onNextStep() {
        activity.openPage(MyBindPhoneNextActivity.class);
        // Finishing here drops this screen from the back stack, so Back from the next page skips
        // it.
        activity.finish();
    }
}
