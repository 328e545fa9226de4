package com.app.dpw.oa.activity;

import com.app.dpw.oa.bean.OACommentListBean;
import com.app.dpw.oa.biz.CommentListBiz;
import com.app.library.utils.ToastUtils;

import java.util.List;

class OAAnnouncementDetailsCallback implements CommentListBiz.CommentListCallback {
    OAAnnouncementDetailsCallback(OAAnnouncementDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentsLoaded(List<OACommentListBean> list) {
        activity.refreshListView.onRefreshComplete();
        // Only a page-1 load replaces the list, and later pages append; a null list changes
        // nothing.
        if (activity.page == 1 && list != null) {
            activity.commentList.clear();
        }
        if (list != null && list.size() > 0) {
            // The page advances only when rows arrive: page 1 with 10 rows moves it to 2, but an
            // empty page leaves it as is, so the next pull-up asks for that page again.
            activity.page += 1;
            activity.commentList.addAll(list);
            activity.commentAdapter.setDataSource(activity.commentList);
        }
    }

    @Override
    public void onCommentsError(String result, int flag) {
        activity.refreshListView.onRefreshComplete();
        ToastUtils.show(activity, result);
    }

    final OAAnnouncementDetailsActivity activity;
}
