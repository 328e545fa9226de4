package com.app.dpw.activity;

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
        // canSend is reset on both outcomes, so another comment can be sent afterwards.
        this.activity.canSend = true;
        this.activity.refreshList(this.activity.momentsListView);
        // 8 is View.GONE, and flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        this.activity.commentLayout.setVisibility(8);
        this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.commentEdit.getWindowToken(), 2);
        this.activity.commentEdit.setFocusableInTouchMode(false);
        this.activity.commentEdit.setText("");
    }

    @Override
    public void onFailure(String msg, int code) {
        this.activity.canSend = true;
        ToastUtils.show(this.activity, msg);
    }
}
