package com.app.dpw.activity;

import android.content.DialogInterface;

/**
 * Deletes the comment in replay, which must be set before this dialog is shown.
 */
class ReplyDeleteConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    final CommunicationMomentsActivity activity;

    ReplyDeleteConfirmListener(CommunicationMomentsActivity activity)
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
