package com.app.dpw.oa.activity;

import com.app.dpw.oa.biz.CommentSubmitBiz;
import com.app.library.utils.KeyboardUtils;
import com.app.library.utils.ToastUtils;

class OAAnnouncementCommentCallback implements CommentSubmitBiz.CommentSubmitCallback {
    OAAnnouncementCommentCallback(OAAnnouncementDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSubmitted() {
        // The count is kept locally rather than fetched again, so the label shows one more than
        // before, for example 4 becomes "评论( 5 )".
        activity.commentCount += 1;
        activity.commentCountTv.setText("评论( " + activity.commentCount + " )");
        // The comments load again from page 1, where the new one is, newest first.
        activity.page = 1;
        activity.commentListBiz.request(activity.announcementId, "" + activity.pageSize, "" + activity.page);
        activity.commentEt.setText("");
        KeyboardUtils.hideKeyboard(activity, activity.commentEt);
    }

    @Override
    public void onCommentError(String result, int flag) {
        ToastUtils.show(activity, result);
    }

    final OAAnnouncementDetailsActivity activity;
}
