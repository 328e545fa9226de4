/*
 * Reacts to cancel or confirm from a PayPasswordView in RongSendRedPacketActivity. Cancel just
 * closes payDialog. Confirm passes the typed amount, the target id and the password to sendHelper,
 * then closes the dialog.
 */
package com.app.dpw.activity;

import com.app.dpw.shop.widget.PayPasswordView;

class PayPasswordInputCallback implements PayPasswordView.Callback {

    final RongSendRedPacketActivity activity;

    PayPasswordInputCallback(RongSendRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.payDialog.dismiss();
    }

    @Override
    public void onConfirm(String payPassword) {
        //红包发送请求
        activity.sendHelper.send(
                activity.amountInput.getText().toString(),
                activity.targetId,
                payPassword
        );

        // Dismissal comes after the send call, so amountInput is read while the dialog is still
        // showing.
        activity.payDialog.dismiss();
    }
}
