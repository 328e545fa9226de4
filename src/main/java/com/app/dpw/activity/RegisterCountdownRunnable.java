/*
 * One step of the resend countdown, reposted every second through the activity's handler. Each
 * step decrements countdownSeconds and shows the new value on the code button. When the count
 * reaches 0 (for example, 1 becomes 0) it resets the button and sets countdownFinished instead of
 * posting again.
 */
package com.app.dpw.activity;

import com.app.dpw.R;

/**
 * 描 述：重新获取验证码众读秒
 */
class RegisterCountdownRunnable implements Runnable {

    final RegisterActivity activity;

    RegisterCountdownRunnable(RegisterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.countdownSeconds--;
        activity.getCodeButton.setText(activity.getString(R.string.reget_tel_code_count, activity.countdownSeconds + ""));
        if (activity.countdownSeconds == 0) {
            activity.resetCodeButton();
            activity.countdownFinished = true;
        } else {
            activity.handler.postDelayed(this, 1000);
        }
    }

}
