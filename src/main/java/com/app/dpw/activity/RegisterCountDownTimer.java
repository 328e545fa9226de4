/*
 * Counts down for the given time. When it finishes it sets verifiedTel to "1x1", replacing the
 * number stored by a successful code request; each tick does nothing.
 */
package com.app.dpw.activity;

import android.os.CountDownTimer;

/**
 * 描 述：注册验证计时
 */
class RegisterCountDownTimer extends CountDownTimer {

    final RegisterActivity activity;

    RegisterCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }


    @Override
    public void onFinish() {
        activity.verifiedTel = "1x1";
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

}
