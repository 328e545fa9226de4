/*
 * Dialog button handler that opens SettingPayPasswordActivity with a title extra and a boolean
 * flag naming the red-packet send screen, then dismisses the dialog.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.app.dpw.setting.activity.SettingPayPasswordActivity;

class SetPayPasswordClickListener implements DialogInterface.OnClickListener {

    final RongSendRedPacketActivity activity;

    SetPayPasswordClickListener(RongSendRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        bundle.putString("extra:title", "设置支付密码");
        bundle.putBoolean("extra:from_rong_send_red_packet", true);
        activity.openPage(SettingPayPasswordActivity.class, bundle);
        dialog.dismiss();
    }
}
