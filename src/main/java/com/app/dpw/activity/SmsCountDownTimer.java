/*
 * Drives the countdown on the bind-phone screen's get-code button, showing the seconds left on
 * each tick.
 */
package com.app.dpw.activity;

import android.os.CountDownTimer;

import com.app.dpw.R;

class SmsCountDownTimer extends CountDownTimer {

    final MyBindPhoneActivity activity;

    SmsCountDownTimer(MyBindPhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // At the end the button is re-enabled and gets its original get-code label back.
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText(R.string.get_tel_code);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division gives whole seconds left: at 59,400 ms the label shows 59.
        activity.getCodeButton.setText(activity.getString(R.string.reget_tel_code_count, millisUntilFinished / 1000 + ""));
    }
}
