/*
 * Puts a freshly loaded news list on screen and replaces everything shown before. A failure ends
 * the refresh and toasts, but keeps the old items.
 */
package com.app.dpw.activity;

import com.app.dpw.bean.MomentsNewsDetailsBean;
import com.app.dpw.api.MomentsNewsListApi;
import com.app.library.utils.ToastUtils;

import java.util.List;

class NewsListLoadCallbackImpl implements MomentsNewsListApi.NewsListLoadCallback {
    final CommunicationMomentsNewsListActivity activity;

    NewsListLoadCallbackImpl(CommunicationMomentsNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<MomentsNewsDetailsBean> beanList) {
        this.activity.newsRefreshView.onRefreshComplete();
        // Both newsList and the adapter are cleared, so each load replaces the items instead of
        // appending to them.
        this.activity.newsList.clear();
        this.activity.adapter.clear();
        this.activity.adapter.addAll(beanList);
        // The popup menu is shown after every successful load, including an empty one.
        this.activity.showPopupMenu();
    }

    @Override
    public void onFailure(String msg, int code) {
        this.activity.newsRefreshView.onRefreshComplete();
        ToastUtils.show(this.activity, msg);
    }
}
