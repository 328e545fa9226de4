package com.app.dpw.activity;

import com.app.dpw.request.CommentSendRequest;
import com.app.library.utils.ToastUtils;

/**
 * After a reply is sent, reloads the detail, clears and hides the input and closes the keyboard.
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
        // canSend is reset on both outcomes so the send control works again.
        activity.canSend = true;
        // Reloads the detail; runs only when memberId and momentsId are both non-null and non-empty.
        if(activity.momentsId != null && !activity.momentsId.isEmpty() && activity.memberId != null && !activity.memberId.isEmpty())
            activity.newsDetailRequest.request(activity.memberId, activity.momentsId);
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
