/*
 * Confirm button of a delete-moment dialog. It sends a delete request for the activity's
 * selectedMoment by its mid, so selectedMoment must be set before the dialog opens.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

class MomentDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CommunicationOtherMomentsActivity activity;

    MomentDeleteConfirmListener(CommunicationOtherMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.deleteMomentRequest.request(this.activity.selectedMoment.mid);
        dialog.dismiss();
    }
}
