/*
 * Dialog button handler in RongSendRedPacketActivity. It closes the prompt and, only when
 * hasPayPassword is true, builds a PayPasswordDialog for the current amount and shows it.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

import com.app.dpw.shop.widget.PayPasswordDialog;

class PayPasswordDialogListener implements DialogInterface.OnClickListener {

    final RongSendRedPacketActivity activity;

    PayPasswordDialogListener(RongSendRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.hasPayPassword()) {
            // The dialog is kept in activity.payDialog so PayPasswordInputCallback can dismiss it
            // later.
            activity.payDialog = new PayPasswordDialog(activity, activity.getAmount());
            activity.payDialog.show();
        }
    }
}
