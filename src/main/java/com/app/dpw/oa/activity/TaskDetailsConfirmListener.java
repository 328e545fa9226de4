package com.app.dpw.oa.activity;

import android.content.DialogInterface;

class TaskDetailsConfirmListener implements DialogInterface.OnClickListener {

    final OATaskDetailsActivity activity;

    TaskDetailsConfirmListener(OATaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Close first, then store status "4" so the field matches what is sent.
        dialogInterface.dismiss();
        activity.status = "4";
        activity.presenter.updateStatus(activity.taskId, activity.status);
    }
}
