/*
 * Hides the task details screen's keyboard whenever a touch arrives, and returns false so the
 * touched view still processes the event.
 */
package com.app.dpw.oa.activity;

import android.view.MotionEvent;
import android.view.View;

class TaskDetailsTouchListener implements View.OnTouchListener {

    final OATaskDetailsActivity activity;

    TaskDetailsTouchListener(OATaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.keyboardHelper.hide();
        return false;
    }
}
