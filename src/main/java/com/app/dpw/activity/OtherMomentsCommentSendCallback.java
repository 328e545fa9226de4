package com.app.dpw.activity;

import com.app.dpw.request.CommentSendRequest;
import com.app.library.utils.ToastUtils;

class OtherMomentsCommentSendCallback implements CommentSendRequest.InputActionCallback {
    final CommunicationOtherMomentsActivity activity;

    OtherMomentsCommentSendCallback(CommunicationOtherMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // canSend is reset on both outcomes, so another comment can be sent afterwards.
        this.activity.canSend = true;
        this.activity.refreshList(this.activity.momentsListView);
        this.activity.commentEdit.setFocusableInTouchMode(false);
        this.activity.commentEdit.setText("");
        // 8 is View.GONE, and flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        this.activity.commentLayout.setVisibility(8);
        this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.commentEdit.getWindowToken(), 2);
    }

    @Override
    public void onFailure(String msg, int code) {
        this.activity.canSend = true;
        ToastUtils.show(this.activity, msg);
    }
}
