/*
 * Dialog button handler that holds the call reply. On a click it picks a screen from bean.type,
 * starts that screen only when one matches, and then closes the dialog.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.shop.activity.MemberOpenActivity;

/**
 * 描 述：弹窗开通按钮监听
 */
class PhoneCallLogDetailOpenListener implements DialogInterface.OnClickListener {

    final PhoneCallLogDetailActivity activity;
    /**
     * Reply passed in at construction; only its type field is read, and only when the button is
     * clicked.
     */
    final CallPhoneBean bean;

    PhoneCallLogDetailOpenListener(PhoneCallLogDetailActivity activity, CallPhoneBean bean) {
        this.activity = activity;
        this.bean = bean;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = null;
        // "1" or "2" opens MyPersonIdentifyActivity, and "3" opens MemberOpenActivity; any other
        // type opens nothing. The dialog is dismissed after the start.
        if (bean.type.equals("1") || bean.type.equals("2")) {
            intent = new Intent(activity, MyPersonIdentifyActivity.class);
        } else if (bean.type.equals("3")) {
            intent = new Intent(activity, MemberOpenActivity.class);
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
        // Runs on every click, so the dialog also closes when no screen matched.
        dialog.dismiss();
    }

}
