/*
 * Any edit to the watched field cancels a running code countdown: the code button is reset,
 * verifiedTel becomes "1x1", and the pending countdown runnable is removed from the handler.
 */
package com.app.dpw.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 描 述：文本框输入监听
 */
class RegisterTextWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if (!activity.countdownFinished) {
            activity.resetCodeButton();
            activity.verifiedTel = "1x1";
            activity.handler.removeCallbacks(activity.countdownRunnable);
        }
        // Set after every change, so further edits skip the cancel steps for as long as the flag
        // stays true.
        activity.countdownFinished = true;
    }

}
