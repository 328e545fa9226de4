/*
 * Hides the task screen's keyboard whenever a touch arrives, and returns false so the touched view
 * keeps its normal handling.
 */
package com.app.dpw.oa.activity;

import android.view.MotionEvent;
import android.view.View;

class TaskTouchListener implements View.OnTouchListener {

    final TaskActivity activity;

    TaskTouchListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.keyboardHelper.hide();
        return false;
    }
}
