/*
 * Handles the positive button of the dialog built from a CallPhoneBean. Bean types "1" and "2"
 * open MyPersonIdentifyActivity, type "3" opens MemberOpenActivity, and any other type only closes
 * the dialog.
 */
package com.app.dpw.oa.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.dpw.activity.MyPersonIdentifyActivity;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.shop.activity.MemberOpenActivity;

class ApproveListDialogListener implements DialogInterface.OnClickListener {

    final ApproveListActivity activity;
    final CallPhoneBean bean;

    ApproveListDialogListener(ApproveListActivity activity, CallPhoneBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = null;
        if ("1".equals(bean.type) || "2".equals(bean.type)) {
            intent = new Intent(activity, MyPersonIdentifyActivity.class);
        } else if ("3".equals(bean.type)) {
            intent = new Intent(activity, MemberOpenActivity.class);
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
        // The dialog is dismissed in every case, whether or not a screen was started.
        dialog.dismiss();
    }
}
