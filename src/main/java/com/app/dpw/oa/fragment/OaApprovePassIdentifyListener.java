/*
 * Routes a dialog button click by the bean's type code: "1" and "2" open MyPersonIdentifyActivity,
 * "3" opens MemberOpenActivity, and any other code, including a null type, starts nothing. The
 * dialog is dismissed in every case, after any activity has been started.
 */
package com.app.dpw.oa.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.dpw.activity.MyPersonIdentifyActivity;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.shop.activity.MemberOpenActivity;

class OaApprovePassIdentifyListener implements DialogInterface.OnClickListener {
    final CallPhoneBean bean;
    final OaApprovePassFragment fragment;

    OaApprovePassIdentifyListener(OaApprovePassFragment fragment, CallPhoneBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = null;
        if("1".equals(bean.type) || "2".equals(bean.type)) {
            intent = new Intent(fragment.getContext(), MyPersonIdentifyActivity.class);
        } else if("3".equals(bean.type)) {
            intent = new Intent(fragment.getContext(), MemberOpenActivity.class);
        }
        if (intent != null) {
            fragment.startActivity(intent);
        }
        dialog.dismiss();
    }

}
