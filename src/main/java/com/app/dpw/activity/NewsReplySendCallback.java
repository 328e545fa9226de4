package com.app.dpw.activity;

import com.app.dpw.request.CommentSendRequest;
import com.app.library.utils.ToastUtils;

/**
 * After a reply is sent, resets the comment input, hides it and closes the keyboard.
 */
class NewsReplySendCallback
    implements CommentSendRequest.InputActionCallback
{
    final CommunicationMomentsNewsDetailActivity activity;

    NewsReplySendCallback(CommunicationMomentsNewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess()
    {
        // Sending is re-enabled whether the request succeeded or failed.
        activity.canSend = true;
        // Skipped when either commentId or commentContent is null or empty.
        if(activity.commentContent != null && !activity.commentContent.isEmpty() && activity.commentId != null && !activity.commentId.isEmpty())
            activity.commentSendRequest.request(activity.commentId, activity.commentContent);
        activity.commentLayout.setVisibility(8);
        activity.commentInput.setFocusableInTouchMode(false);
        activity.commentInput.setText("");
        activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
    }

    @Override
    public void onFailure(String msg, int code)
    {
        activity.canSend = true;
        ToastUtils.show(activity, msg);
    }
}
