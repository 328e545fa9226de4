/*
 * Handles the result of a news deletion on the news list screen. The refresh is ended in both
 * cases, and a failure toasts the message.
 */
package com.app.dpw.activity;

import com.app.dpw.api.MomentsNewsDeleteApi;
import com.app.dpw.utils.CustomDialog;
import com.app.library.utils.ToastUtils;

class NewsListDeletedCallback implements MomentsNewsDeleteApi.NewsDeleteCallback {
    final CommunicationMomentsNewsListActivity activity;

    NewsListDeletedCallback(CommunicationMomentsNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.newsRefreshView.onRefreshComplete();
        // The notice cannot be cancelled, so the user has to press its single button, whose
        // listener puts the list back into refreshing.
        new CustomDialog.AlertDialogBuilder(this.activity).setCancelable(false).setMessage("该内容已删除").setNegativeButton("我知道了", new NewsDeletedOkListener(this)).create().show();
    }

    @Override
    public void onFailure(String msg, int code) {
        this.activity.newsRefreshView.onRefreshComplete();
        ToastUtils.show(this.activity, msg);
    }
}
