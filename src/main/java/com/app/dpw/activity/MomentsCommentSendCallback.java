/*
 * Completes a comment send from the moments list screen. Both outcomes set canSend back to true so
 * another comment can be submitted; failure leaves the input open with its text and shows the
 * server's message.
 */
package com.app.dpw.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
        activity.canSend = true;
        activity.onRefresh(activity.momentsListView);
        activity.commentLayout.setVisibility(View.GONE);
        activity.commentInput.setFocusableInTouchMode(false);
        activity.commentInput.setText("");
        // HIDE_NOT_ALWAYS closes the keyboard unless it was forced open.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onFailure(String msg, int code)
    {
        activity.canSend = true;
        ToastUtils.show(activity, msg);
    }
}
