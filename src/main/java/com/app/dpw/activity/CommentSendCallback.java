/*
 * Handles the result of sending a comment from the moments list: success refreshes the list and
 * clears, unfocuses and hides the comment input, while failure only shows the server message.
 */
package com.app.dpw.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.dpw.request.CommentSendRequest;
import com.app.library.utils.ToastUtils;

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
        // canSend is set back on both outcomes, so another comment can be submitted whether or not
        // this one went through.
        activity.canSend = true;
        activity.onRefresh(activity.momentsListView);
        activity.commentLayout.setVisibility(View.GONE);
        activity.commentInput.setFocusableInTouchMode(false);
        activity.commentInput.setText("");
        // The keyboard closes unless it was forced open.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onFailure(String msg, int code)
    {
        activity.canSend = true;
        ToastUtils.show(activity, msg);
    }
}
