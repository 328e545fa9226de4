/*
 * Handles a tap on the call action. If the user is signed in, it sends a call request with their
 * token and the contact's number, and PhoneContactDetailCallCallback handles the reply. It also
 * records the call through saveCallLog with CallLog.Calls.OUTGOING_TYPE. If the user is not signed
 * in, it opens the login screen.
 */
package com.app.dpw.activity;

import android.provider.CallLog;
import android.view.View;

import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.app.App;
import com.app.dpw.city.activity.LoginActivity;
import com.app.dpw.manager.AccountManager;

/**
 * 描 述：拨打电话点击监听
 */
class PhoneContactDetailCallClickListener implements View.OnClickListener {

    final PhoneContactDetailActivity.ActionHolder holder;

    PhoneContactDetailCallClickListener(PhoneContactDetailActivity.ActionHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        if (App.getInstance().isLoggedIn()) {
            new CallPhoneApi(new PhoneContactDetailCallCallback(this)).callPhone(AccountManager.getInstance().getToken(), holder.activity.phoneNum);
            // The log entry is written in the same click that sends the request, whatever the
            // reply turns out to be.
            holder.activity.saveCallLog(holder.activity.phoneNum, "3", CallLog.Calls.OUTGOING_TYPE, 1L, holder.activity.contactName);
        } else {
            holder.activity.openPage(LoginActivity.class);
        }
    }

}
