package com.app.dpw.activity;

import android.content.DialogInterface;

/**
 * Deletes the detail being viewed, identified by deleteMomentId, then closes the dialog.
 */
class DeleteNewsListener
    implements android.content.DialogInterface.OnClickListener
{
    final CommunicationMomentsNewsDetailActivity activity;

    DeleteNewsListener(CommunicationMomentsNewsDetailActivity activity)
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
