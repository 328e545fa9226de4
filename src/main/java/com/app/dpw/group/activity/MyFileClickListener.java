/*
 * Switches GroupMyFileActivity to file type 1 and reloads its file list through fileApi with that
 * type.
 */
package com.app.dpw.group.activity;

import android.view.View;

class MyFileClickListener implements View.OnClickListener {
    final GroupMyFileActivity activity;

    MyFileClickListener(GroupMyFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.type = 1;
        activity.fileApi.load(activity.type);
    }
}
