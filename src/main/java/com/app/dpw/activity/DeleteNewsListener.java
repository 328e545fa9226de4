package com.app.dpw.activity;

import android.content.DialogInterface;

/**
 * Deletes the detail being viewed, identified by newsId, then closes the dialog.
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
        activity.newsDeleteRequest.request(activity.newsId);
        dialogInterface.dismiss();
    }
}
