/*
 * When the main status request completes, stores status "1" through the account manager. Errors
 * are ignored and leave the stored status unchanged.
 */
package com.app.dpw.activity;

import com.app.dpw.api.MainStatusApi;
import com.app.dpw.manager.AccountManager;

class MainStatusCallback implements MainStatusApi.MainCallback {

    final MainActivity activity;

    MainStatusCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onCompleted() {
        AccountManager.getInstance().saveStatus("1");
    }

    @Override
    public void onError(String msg, int code) {
    }
}
