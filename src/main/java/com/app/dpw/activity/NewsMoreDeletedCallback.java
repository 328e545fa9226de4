/*
 * Handles the result of a news deletion on the more-news screen. The refresh is ended in both
 * cases, and a failure toasts the message.
 */
package com.app.dpw.activity;

import com.app.dpw.api.MomentsNewsDeleteApi;
import com.app.dpw.utils.CustomDialog;
import com.app.library.utils.ToastUtils;

class NewsMoreDeletedCallback implements MomentsNewsDeleteApi.NewsDeleteCallback {
    final CommunicationMomentsNewsMoreListActivity activity;

    NewsMoreDeletedCallback(CommunicationMomentsNewsMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.newsRefreshView.onRefreshComplete();
        // The notice cannot be cancelled, so the user has to press its single button, whose
        // listener puts the list back into refreshing.
        new CustomDialog.AlertDialogBuilder(this.activity).setMessage("该内容已删除").setCancelable(false).setNegativeButton("我知道了", new NewsMoreDeletedOkListener(this)).create().show();
    }

    @Override
    public void onFailure(String msg, int code) {
        this.activity.newsRefreshView.onRefreshComplete();
        ToastUtils.show(this.activity, msg);
    }
}
