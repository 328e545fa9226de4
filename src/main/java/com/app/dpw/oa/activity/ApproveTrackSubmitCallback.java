/*
 * Handles the result of posting a comment on the approval track. On success it empties and
 * unfocuses the input, hides the keyboard and calls the activity's pull-down refresh handler; on
 * error it shows the message.
 */
package com.app.dpw.oa.activity;

import com.app.dpw.oa.presenter.CommentPresenter;
import com.app.library.utils.KeyboardUtils;
import com.app.library.utils.ToastUtils;

class ApproveTrackSubmitCallback implements CommentPresenter.CommentCallback {

    final ApproveDetailTrackListActivity activity;

    ApproveTrackSubmitCallback(ApproveDetailTrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.commentInput.setText(null);
        activity.commentInput.clearFocus();
        KeyboardUtils.hideKeyboard(activity, activity.commentInput);
        activity.onPullDownToRefresh(activity.recyclerView);
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        ToastUtils.show(activity, errorMsg);
    }
}
