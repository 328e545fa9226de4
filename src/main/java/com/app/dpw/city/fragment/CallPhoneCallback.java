/*
 * Handles the reply to a phone-call request from CityNewsDeskNewsDetailFragment: it opens
 * CallTempActivity, shows the fragment's call dialog, or shows the error as a toast.
 */
package com.app.dpw.city.fragment;

import android.content.Intent;

import com.app.dpw.activity.CallTempActivity;
import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.bean.CallPhoneBean;
import com.app.library.utils.ToastUtils;

/**
 * 功能：拨打电话回调
 */
class CallPhoneCallback implements CallPhoneApi.CallPhoneCallback {
    final CityNewsDeskNewsDetailFragment fragment;

    CallPhoneCallback(CityNewsDeskNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null result is ignored. Only an exact, case-sensitive title of "ok" opens the call screen;
     * any other title sends the whole bean to showCallDialog.
     */
    @Override
    public void onSuccess(CallPhoneBean result) {
        if (result != null) {
            if (result.title.equals("ok")) {
                fragment.startActivity(new Intent(fragment.getActivity(), CallTempActivity.class));
            } else {
                fragment.showCallDialog(result);
            }
        }
    }

    @Override
    public void onFailure(String error, int errorNo) {
        ToastUtils.show(fragment.getActivity(), error);
    }

}
