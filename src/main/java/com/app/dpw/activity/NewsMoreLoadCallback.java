/*
 * Hands a loaded page of news to the more-news adapter together with the activity's hasMore flag.
 * A failure ends the refresh and toasts the message.
 */
package com.app.dpw.activity;

import com.app.dpw.bean.MomentsNewsDetailsBean;
import com.app.dpw.api.MomentsNewsListApi;
import com.app.library.utils.LogUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

class NewsMoreLoadCallback implements MomentsNewsListApi.NewsListLoadCallback {
    final CommunicationMomentsNewsMoreListActivity activity;

    NewsMoreLoadCallback(CommunicationMomentsNewsMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<MomentsNewsDetailsBean> beanList) {
        this.activity.newsRefreshView.onRefreshComplete();
        LogUtils.log(getClass(), "加载测试数据");
        // hasMore is read from the activity when the response arrives, not when the request was
        // sent. How the page is merged with the shown items is up to updateList.
        this.activity.adapter.updateList(beanList, this.activity.hasMore);
    }

    @Override
    public void onFailure(String msg, int code) {
        this.activity.newsRefreshView.onRefreshComplete();
        ToastUtils.show(this.activity, msg);
    }
}
