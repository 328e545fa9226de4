/*
 * Handles the reply to a phone-call request from the company detail screen. An "ok" title opens
 * CallTempActivity, any other title hands the bean to the fragment's showCallDialog, and a failure
 * shows the server message as a toast.
 */
package com.app.dpw.city.fragment;

import android.content.Intent;

import com.app.dpw.activity.CallTempActivity;
import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.bean.CallPhoneBean;
import com.app.library.utils.ToastUtils;

/**
 * Class: CompanyDetailCallListener
 * Description: 拨打电话
 */
class CompanyDetailCallListener implements CallPhoneApi.CallPhoneCallback {
    final CityCompanyDetailFragment fragment;
    CompanyDetailCallListener(CityCompanyDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(CallPhoneBean bean) {
        if (bean != null) {
            // bean.title must be non-null because equals is called on it. A null bean leads to no
            // screen and no dialog.
            if (bean.title.equals("ok")) {
                fragment.startActivity(new Intent(fragment.getActivity(),CallTempActivity.class));
            } else {
                fragment.showCallDialog(bean);
            }
        }
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(fragment.getActivity(), msg);
    }
}
