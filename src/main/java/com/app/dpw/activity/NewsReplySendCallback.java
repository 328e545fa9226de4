package com.app.dpw.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
