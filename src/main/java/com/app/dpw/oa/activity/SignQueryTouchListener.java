/*
 * Hides the sign query screen's keyboard whenever a touch arrives, and returns false so the view's
 * own touch handling still runs.
 */
package com.app.dpw.oa.activity;

import android.view.MotionEvent;
import android.view.View;

class SignQueryTouchListener implements View.OnTouchListener {

    final OASignQueryActivity activity;

    SignQueryTouchListener(OASignQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.keyboardHelper.hide();
        return false;
    }
}
