/*
 * Hides the roster screen's keyboard on any touch, and returns false so normal touch handling
 * continues on the view.
 */
package com.app.dpw.oa.activity;

import android.view.MotionEvent;
import android.view.View;

class RosterTouchListener implements View.OnTouchListener {

    final RosterActivity activity;

    RosterTouchListener(RosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.keyboardHelper.hide();
        return false;
    }
}
