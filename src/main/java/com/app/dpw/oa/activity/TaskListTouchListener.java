/*
 * Hides the task list screen's keyboard whenever a touch arrives, and returns false so the list
 * still processes the touch normally.
 */
package com.app.dpw.oa.activity;

import android.view.MotionEvent;
import android.view.View;

class TaskListTouchListener implements View.OnTouchListener {

    final OATaskListActivity activity;

    TaskListTouchListener(OATaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.keyboardHelper.hide();
        return false;
    }
}
