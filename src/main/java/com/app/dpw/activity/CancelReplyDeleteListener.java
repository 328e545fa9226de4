/*
 * Click handler that only dismisses the dialog it is attached to, whatever button index arrives;
 * the activity passed in is stored but not read here.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

/**
 * Closes the delete-comment dialog; nothing is deleted.
 */
class CancelReplyDeleteListener implements DialogInterface.OnClickListener {
    final CommunicationMomentsActivity activity;

    CancelReplyDeleteListener(CommunicationMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
