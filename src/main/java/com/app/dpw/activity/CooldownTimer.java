/*
 * Countdown used as a cooldown on the main screen: it does nothing on each tick and clears the
 * activity's isCoolingDown flag when time runs out.
 */
package com.app.dpw.activity;

import android.os.CountDownTimer;

class CooldownTimer extends CountDownTimer {

    final MainActivity activity;

    CooldownTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = mainActivity;
    }

    @Override
    public void onFinish() {
        activity.isCoolingDown = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
