package com.app.dpw.oa.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.dpw.activity.MyPersonIdentifyActivity;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.shop.activity.MemberOpenActivity;

class OAApproveListMemberDialogListener implements DialogInterface.OnClickListener {
    OAApproveListMemberDialogListener(ApproveListActivity activity, CallPhoneBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The type is compared with the literal first, so a null type matches nothing and no
        // screen opens, with no exception thrown.
        Intent person = null;
        // Types "1" and "2" open MyPersonIdentifyActivity, and "3" opens MemberOpenActivity; any
        // other type, or none, opens nothing.
        if ("1".equals(bean.type) || "2".equals(bean.type)) {
            person = new Intent(activity, MyPersonIdentifyActivity.class);
        } else if ("3".equals(bean.type)) {
            person = new Intent(activity, MemberOpenActivity.class);
        }
        if (person != null) {
            activity.startActivity(person);
        }
        // Dismissal runs whether or not a screen was started.
        dialog.dismiss();
    }

    final ApproveListActivity activity;
    /**
     * The bean is fixed at construction, and its type is read only when the button is pressed.
     */
    final CallPhoneBean bean;
}
