package com.app.dpw.activity;

import android.os.CountDownTimer;

import com.app.dpw.R;

class SmsCountDownTimer extends CountDownTimer {

    final MyBindPhoneActivity activity;

    SmsCountDownTimer(MyBindPhoneActivity myBindPhoneActivity, long l, long l1) {
        super(l, l1);
        activity = myBindPhoneActivity;
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText(R.string.get_tel_code);
    }

    @Override
    public void onTick(long l) {
        activity.getCodeButton.setText(activity.getString(R.string.reget_tel_code_count, l / 1000 + ""));
    }
}
