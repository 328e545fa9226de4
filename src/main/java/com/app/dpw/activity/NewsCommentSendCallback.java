package com.app.dpw.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.dpw.request.CommentSendRequest;
import com.app.library.utils.ToastUtils;

/**
 * After a comment is sent, reloads the detail, resets the comment input, hides it and closes the keyboard.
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
        // Sending is re-enabled whether the request succeeded or failed.
        activity.canSend = true;
        // Reloads the detail; skipped when either memberId or momentsId is null or empty.
        if(activity.momentsId != null && !activity.momentsId.isEmpty() && activity.memberId != null && !activity.memberId.isEmpty())
            activity.newsDetailRequest.request(activity.memberId, activity.momentsId);
        activity.commentLayout.setVisibility(View.GONE);
        activity.commentInput.setFocusableInTouchMode(false);
        activity.commentInput.setText("");
        activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onFailure(String msg, int code)
    {
        activity.canSend = true;
        ToastUtils.show(activity, msg);
    }
}
