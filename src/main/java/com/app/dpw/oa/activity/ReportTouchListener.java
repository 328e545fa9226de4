/*
 * Hides the report screen's keyboard on any touch and returns false so the touched view still
 * handles the event.
 */
package com.app.dpw.oa.activity;

import android.view.MotionEvent;
import android.view.View;

class ReportTouchListener implements View.OnTouchListener {

    final ReportActivity activity;

    ReportTouchListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.keyboardHelper.hide();
        return false;
    }
}
