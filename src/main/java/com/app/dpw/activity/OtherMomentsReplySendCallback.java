/*
 * Handles the result of sending a reply on the other-user moments screen. Both outcomes set
 * canSend back to true so another send is allowed. A failure only toasts and keeps the typed text
 * and the open comment box.
 */
package com.app.dpw.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.dpw.request.CommentSendRequest;
import com.app.library.utils.ToastUtils;

class OtherMomentsReplySendCallback implements CommentSendRequest.InputActionCallback {
    final CommunicationOtherMomentsActivity activity;

    OtherMomentsReplySendCallback(CommunicationOtherMomentsActivity activity) {
        this.activity = activity;
    }

    /**
     * These are the same steps as OtherMomentsCommentSendCallback, but the edit box is reset last.
     */
    @Override
    public void onSuccess() {
        this.activity.canSend = true;
        // On success the list is refreshed before the comment box is hidden, the keyboard closed
        // and the edit field made non-focusable in touch mode.
        this.activity.refreshList(this.activity.momentsListView);
        this.activity.commentLayout.setVisibility(View.GONE);
        this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.commentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        this.activity.commentEdit.setFocusableInTouchMode(false);
        this.activity.commentEdit.setText("");
    }

    @Override
    public void onFailure(String msg, int code) {
        this.activity.canSend = true;
        ToastUtils.show(this.activity, msg);
    }
}
