package com.app.dpw.activity;

import android.os.CountDownTimer;

class CooldownTimer extends CountDownTimer {

    final MainActivity activity;

    CooldownTimer(MainActivity mainActivity, long l, long l1) {
        super(l, l1);
        activity = mainActivity;
    }

    @Override
    public void onFinish() {
        // Only the end of the countdown clears the cooldown flag; ticks do nothing.
        activity.isCoolingDown = false;
    }

    @Override
    public void onTick(long l) {
    }
}
