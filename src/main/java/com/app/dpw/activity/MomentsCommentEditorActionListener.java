/*
 * Submits the comment when the keyboard's Done action fires; true marks that action consumed, and
 * any other action returns false for default handling.
 */
package com.app.dpw.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MomentsCommentEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{
    final CommunicationMomentsActivity activity;

    MomentsCommentEditorActionListener(CommunicationMomentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        boolean handled = false;
        if(actionId == EditorInfo.IME_ACTION_DONE)
        {
            activity.submitComment();
            handled = true;
        }
        return handled;
    }
}
