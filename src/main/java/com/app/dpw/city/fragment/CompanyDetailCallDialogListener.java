package com.app.dpw.city.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.dpw.activity.MyPersonIdentifyActivity;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.shop.activity.MemberOpenActivity;

/**
 * Class: CompanyDetailCallDialogListener
 * Description:  拨打电话 ： 1、2认证 3开通会员  点击确定
 */
class CompanyDetailCallDialogListener implements DialogInterface.OnClickListener {
    final CityCompanyDetailFragment fragment;
    final CallPhoneBean bean;
    CompanyDetailCallDialogListener(CityCompanyDetailFragment fragment,CallPhoneBean bean){
        this.fragment = fragment;
        this.bean = bean;
    }

    /**
     * Types "1" and "2" open MyPersonIdentifyActivity and "3" opens MemberOpenActivity. bean.type
     * must be non-null because equals is called on it; any other type opens nothing. The dialog
     * closes after the screen starts.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent=null;
        if (bean.type.equals("1") || bean.type.equals("2")) {
            intent = new Intent(fragment.getActivity(), MyPersonIdentifyActivity.class);
        } else if (bean.type.equals("3")) {
            intent = new Intent(fragment.getActivity(), MemberOpenActivity.class);
        }
        if (intent != null) {
            fragment.startActivity(intent);
        }
        dialog.dismiss();
    }
}
