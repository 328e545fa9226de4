package com.app.dpw.activity;

import com.app.dpw.request.CommentSendRequest;
import com.app.library.utils.ToastUtils;

/**
 * After a comment is sent, clears and hides the input and closes the keyboard.
 */
class NewsCommentSendCallback
    implements CommentSendRequest.InputActionCallback
{
    final CommunicationMomentsNewsDetailActivity activity;

    NewsCommentSendCallback(CommunicationMomentsNewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess()
    {
        // canSend is reset on both outcomes so the send control works again.
        activity.canSend = true;
        // Runs only when commentId and commentContent are both non-null and non-empty.
        if(activity.commentContent != null && !activity.commentContent.isEmpty() && activity.commentId != null && !activity.commentId.isEmpty())
            activity.commentSendRequest.request(activity.commentId, activity.commentContent);
        activity.commentLayout.setVisibility(8);
        activity.commentInput.setFocusableInTouchMode(false);
        activity.commentInput.setText("");
        // Flag 2 is HIDE_NOT_ALWAYS.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
    }

    @Override
    public void onFailure(String msg, int code)
    {
        activity.canSend = true;
        ToastUtils.show(activity, msg);
    }
}
