/*
 * Handles a dialog click in RongPersonDetailActivity by choosing a follow-up screen from the
 * CallPhoneBean's type. Types "1" and "2" open MyPersonIdentifyActivity and "3" opens
 * MemberOpenActivity. The dialog is dismissed in every case.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.shop.activity.MemberOpenActivity;

class MemberTypeClickListener implements DialogInterface.OnClickListener {

    final RongPersonDetailActivity activity;
    final CallPhoneBean bean;

    MemberTypeClickListener(RongPersonDetailActivity activity, CallPhoneBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = null;
        // bean.type must be non-null, because equals is called on it directly; any other type opens
        // nothing.
        if (bean.type.equals("1") || bean.type.equals("2")) {
            intent = new Intent(activity, MyPersonIdentifyActivity.class);
        } else if (bean.type.equals("3")) {
            intent = new Intent(activity, MemberOpenActivity.class);
        }
        // A null intent means the type matched none of the three values, so no screen starts, but
        // the dialog below still closes.
        if (intent != null) {
            activity.startActivity(intent);
        }
        dialog.dismiss();
    }
}
