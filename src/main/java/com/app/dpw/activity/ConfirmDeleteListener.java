package com.app.dpw.activity;

import android.content.DialogInterface;

/**
 * Deletes the item whose id is in deleteMomentId; that field must be set before confirming.
 */
class ConfirmDeleteListener
    implements android.content.DialogInterface.OnClickListener
{
    final CommunicationMomentsActivity activity;

    ConfirmDeleteListener(CommunicationMomentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        activity.deleteMomentRequest.request(activity.deleteMomentId);
        dialogInterface.dismiss();
    }
}
