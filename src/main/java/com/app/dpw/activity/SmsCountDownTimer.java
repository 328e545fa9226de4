package com.app.dpw.activity;

import android.os.CountDownTimer;

class SmsCountDownTimer extends CountDownTimer {

    final MyBindPhoneActivity activity;

    SmsCountDownTimer(MyBindPhoneActivity myBindPhoneActivity, long l, long l1) {
        super(l, l1);
        activity = myBindPhoneActivity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long l) {
    }
}
