package com.app.dpw.oa.activity;

import android.widget.ListView;

import com.app.library.widget.pulltorefresh.PullToRefreshBase;

class OAAnnouncementDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    OAAnnouncementDetailsRefreshListener(OAAnnouncementDetailsActivity activity) {
        this.activity = activity;
    }

    //下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With page at 1, the load callback clears the old rows before adding the new ones.
        activity.page = 1;
        activity.commentListBiz.request(activity.announcementId, "" + activity.pageSize, "" + activity.page);
    }

    //上拉加载
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.commentListBiz.request(activity.announcementId, "" + activity.pageSize, "" + activity.page);
    }

    final OAAnnouncementDetailsActivity activity;
}
