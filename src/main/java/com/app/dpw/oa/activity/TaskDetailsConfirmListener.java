/*
 * Confirm button of the task details dialog: it closes the dialog, sets the activity's status to
 * "4" and asks the presenter to update the task with that status.
 */
package com.app.dpw.oa.activity;

import android.content.DialogInterface;

class TaskDetailsConfirmListener implements DialogInterface.OnClickListener {

    final OATaskDetailsActivity activity;

    TaskDetailsConfirmListener(OATaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.status = "4";
        activity.presenter.updateStatus(activity.taskId, activity.status);
    }
}
