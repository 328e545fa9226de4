/*
 * Click listener for the task screen's released tab: it sets taskType to 1 and selects that tab,
 * which also reloads its tasks.
 */
package com.app.dpw.oa.activity;

import android.view.View;

class TaskReleasedTabListener implements View.OnClickListener {

    final TaskActivity activity;

    TaskReleasedTabListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Always selects tab 1, whichever view was clicked.
        activity.taskType = 1;
        activity.taskTabs.select(activity.taskType);
    }
}
