/*
 * Handles the call-request reply for the contact detail screen. It reaches the activity through
 * the click listener that created it (parent.holder.activity). "ok" starts CallTempActivity in a
 * new task, any other title shows the open dialog, a null reply does nothing, and a failure shows
 * its message as a toast.
 */
package com.app.dpw.activity;

import android.content.Intent;

import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.bean.CallPhoneBean;
import com.app.library.utils.ToastUtils;

/**
 * 描 述：拨打电话结果回调
 */
class PhoneContactDetailCallCallback implements
        CallPhoneApi.CallPhoneCallback {

    final PhoneContactDetailCallClickListener parent;

    PhoneContactDetailCallCallback(PhoneContactDetailCallClickListener parent) {
        this.parent = parent;
    }


    @Override
    public void onSuccess(CallPhoneBean data) {
        if (data != null) {
            if (data.title.equals("ok")) {
                Intent phone = new Intent(parent.holder.activity, CallTempActivity.class);
                phone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                parent.holder.activity.startActivity(phone);
            } else {
                parent.holder.activity.showOpenDialog(data);
            }
        }
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(parent.holder.activity, msg);
    }

}
