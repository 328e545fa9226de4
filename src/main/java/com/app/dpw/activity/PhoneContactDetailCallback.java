/*
 * Handles the reply to a call request on the contact detail screen itself. A title of "ok" starts
 * CallTempActivity with FLAG_ACTIVITY_NEW_TASK, any other title passes the reply to
 * showOpenDialog, a null reply is ignored, and a failure shows its message as a toast.
 */
package com.app.dpw.activity;

import android.content.Intent;

import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.bean.CallPhoneBean;
import com.app.library.utils.ToastUtils;

/**
 * 描 述：拨打电话接口回调
 */
class PhoneContactDetailCallback implements CallPhoneApi.CallPhoneCallback {

    final PhoneContactDetailActivity activity;

    PhoneContactDetailCallback(PhoneContactDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(CallPhoneBean data) {
        if (data != null) {
            if (data.title.equals("ok")) {
                Intent phone = new Intent(activity, CallTempActivity.class);
                phone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(phone);
            } else {
                activity.showOpenDialog(data);
            }
        }
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(activity, msg);
    }

}
