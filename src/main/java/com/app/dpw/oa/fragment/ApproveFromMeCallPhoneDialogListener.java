/*
 * Button listener for the call-phone dialog of OaApproveFromMeFragment; it picks a screen from the
 * bean's type, opens it if there is one, then closes the dialog in every case.
 */
package com.app.dpw.oa.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.dpw.activity.MyPersonIdentifyActivity;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.shop.activity.MemberOpenActivity;

class ApproveFromMeCallPhoneDialogListener implements DialogInterface.OnClickListener {
    final OaApproveFromMeFragment fragment;
    final CallPhoneBean bean;

    ApproveFromMeCallPhoneDialogListener(OaApproveFromMeFragment fragment, CallPhoneBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = null;

        // Types "1" and "2" lead to MyPersonIdentifyActivity and "3" to MemberOpenActivity;
        // calling equals on the literal lets a null type match nothing, so no activity starts.
        if (("1".equals(this.bean.type)) || ("2".equals(this.bean.type))) {
            intent = new Intent(fragment.getContext(), MyPersonIdentifyActivity.class);
        } else if ("3".equals(this.bean.type)) {
            intent = new Intent(fragment.getContext(), MemberOpenActivity.class);
        }

        if (intent != null) {
            fragment.startActivity(intent);
        }
        dialog.dismiss();
    }
}
