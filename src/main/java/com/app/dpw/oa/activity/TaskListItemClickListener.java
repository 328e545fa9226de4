package com.app.dpw.oa.activity;

import android.view.View;
import android.widget.AdapterView;

class TaskListItemClickListener implements AdapterView.OnItemClickListener {

    final OATaskListActivity activity;

    TaskListItemClickListener(OATaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every item opens the release screen with request code 256, whichever row was tapped.
        activity.openActivity(OATaskReleaseActivity.class, 256);
        activity.keyboardHelper.hide();
    }
}
