/*
 * Loads wallet data for RongSendRedPacketActivity. A non-null WalletBean replaces
 * activity.walletBean, a null one keeps the previous value, and failure only shows the error text.
 */
package com.app.dpw.activity;

import com.app.dpw.city.bean.WalletBean;
import com.app.dpw.city.biz.WalletBiz;
import com.app.library.utils.ToastUtils;

class WalletLoadCallback implements WalletBiz.Callback {

    final RongSendRedPacketActivity activity;

    WalletLoadCallback(RongSendRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WalletBean walletBean) {
        if (walletBean != null) {
            activity.walletBean = walletBean;
        }
    }

    @Override
    public void onFailure(String errorMessage, int statusCode) {
        ToastUtils.show(activity, errorMessage);
    }
}
