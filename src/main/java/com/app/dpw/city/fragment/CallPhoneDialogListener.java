package com.app.dpw.city.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.dpw.activity.MyPersonIdentifyActivity;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.shop.activity.MemberOpenActivity;

/**
 * 功能：拨打电话对话框监听事件
 */
class CallPhoneDialogListener implements DialogInterface.OnClickListener {
    final CityNewsDeskNewsDetailFragment fragment;
    final CallPhoneBean bean;

    CallPhoneDialogListener(CityNewsDeskNewsDetailFragment fragment, CallPhoneBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent callIntent = null;
        // Types "1" and "2" both lead to identity checking, "3" leads to membership, and any other
        // type to nothing.
        if (bean.type.equals("1") || bean.type.equals("2")) {
            // 身份验证
            callIntent = new Intent(fragment.getActivity(), MyPersonIdentifyActivity.class);
        } else if (bean.type.equals("3")) {
            // 是否开通会员
            callIntent = new Intent(fragment.getActivity(), MemberOpenActivity.class);
        }
        if (callIntent != null) {
            fragment.startActivity(callIntent);
        }
        // The dialog is dismissed after the new screen, if any, is started.
        dialog.dismiss();
    }
}
