/*
 * Opens the device's messaging app addressed to the contact's number, using an "smsto:" URI with
 * ACTION_SENDTO and an empty "sms_body" extra, so the message starts blank.
 */
package com.app.dpw.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 描 述：发短信点击监听
 */
class PhoneContactDetailSmsClickListener implements View.OnClickListener {

    final PhoneContactDetailActivity.ActionHolder holder;

    PhoneContactDetailSmsClickListener(PhoneContactDetailActivity.ActionHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("smsto:" + holder.activity.phoneNum);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", "");
        holder.activity.startActivity(intent);
    }

}
