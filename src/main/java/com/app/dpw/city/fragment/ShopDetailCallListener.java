/*
 * Handles the reply to a phone-call request from the shop detail screen. An "ok" title opens
 * CallTempActivity, any other title goes to the fragment's showCallDialog, and a failure shows the
 * message as a toast.
 */
package com.app.dpw.city.fragment;

import android.content.Intent;

import com.app.dpw.activity.CallTempActivity;
import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.bean.CallPhoneBean;
import com.app.library.utils.ToastUtils;

/**
 * Class: ShopDetailCallListener
 * Description: 拨打电话
 */
class ShopDetailCallListener implements CallPhoneApi.CallPhoneCallback {
    final CityShopDetailFragment fragment;
    ShopDetailCallListener(CityShopDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CallPhoneBean bean) {
        if (bean != null) {
            // bean.title must not be null because equals is called on it. A null bean is ignored.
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
