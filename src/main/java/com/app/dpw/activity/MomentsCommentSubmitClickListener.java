package com.app.dpw.activity;

import android.view.View;

/**
 * A click sends the typed comment through the activity's submitComment.
 */
class MomentsCommentSubmitClickListener
    implements android.view.View.OnClickListener
{
    final CommunicationMomentsActivity activity;

    MomentsCommentSubmitClickListener(CommunicationMomentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.submitComment();
    }
}
