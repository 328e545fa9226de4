package com.app.dpw.activity;

import android.content.DialogInterface;

/**
 * Deletes the comment in replay, which must be set before the dialog is shown.
 */
class DeleteNewsCommentListener
    implements android.content.DialogInterface.OnClickListener
{
    final CommunicationMomentsNewsDetailActivity activity;

    DeleteNewsCommentListener(CommunicationMomentsNewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        activity.deleteCommentRequest.request(activity.replay.id);
        dialogInterface.dismiss();
    }
}
