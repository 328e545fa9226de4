/*
 * A dialog button for the task details screen that only dismisses the dialog and leaves the task
 * status unchanged.
 */
package com.app.dpw.oa.activity;

import android.content.DialogInterface;

class TaskDetailsDismissListener implements DialogInterface.OnClickListener {

    final OATaskDetailsActivity activity;

    TaskDetailsDismissListener(OATaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
