/*
 * Resets the activity's zoomHelper on every touch and returns false, so the event is not consumed
 * and continues to the view's other handling.
 */
package com.app.dpw.activity;

import android.view.MotionEvent;
import android.view.View;

class StrangerTouchListener implements View.OnTouchListener {

    final RongStrangerPersonDetailActivity activity;

    StrangerTouchListener(RongStrangerPersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.zoomHelper.reset();
        return false;
    }
}
