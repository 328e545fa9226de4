package com.app.dpw.activity;

import com.app.dpw.request.CommentSendRequest;
import com.app.library.utils.ToastUtils;

/**
 * After a comment is sent, reloads the moments and clears, hides and unfocuses the input.
 */
class MomentsCommentSendCallback
    implements CommentSendRequest.InputActionCallback
{
    final CommunicationMomentsActivity activity;

    MomentsCommentSendCallback(CommunicationMomentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess()
    {
        // canSend returns to true on success and failure alike, re-enabling sending.
        activity.canSend = true;
        activity.onRefresh(activity.momentsListView);
        activity.commentLayout.setVisibility(8);
        activity.commentInput.setFocusableInTouchMode(false);
        activity.commentInput.setText("");
        // Flag 2 is HIDE_NOT_ALWAYS.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 2);
    }

    @Override
    public void onFailure(String msg, int code)
    {
        activity.canSend = true;
        ToastUtils.show(activity, msg);
    }
}
