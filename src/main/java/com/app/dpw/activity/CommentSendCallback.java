package com.app.dpw.activity;

import com.app.dpw.request.CommentSendRequest;
import com.app.library.utils.ToastUtils;

/**
 * After a comment is sent, reloads the moments and resets and hides the comment box.
 */
class CommentSendCallback
    implements CommentSendRequest.InputActionCallback
{
    final CommunicationMomentsActivity activity;

    CommentSendCallback(CommunicationMomentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess()
    {
        // canSend is restored on both outcomes so the user can send again.
        activity.canSend = true;
        activity.onRefresh(activity.momentsListView);
        activity.commentLayout.setVisibility(8);
        activity.commentInput.setFocusableInTouchMode(false);
        activity.commentInput.setText("");
        // Flag 2 is HIDE_NOT_ALWAYS: the keyboard closes unless it was forced open.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 2);
    }

    @Override
    public void onFailure(String msg, int code)
    {
        activity.canSend = true;
        ToastUtils.show(activity, msg);
    }
}
