/*
 * Click handler for features that are not available yet on the news detail screen. It only shows a
 * toast saying the feature is not open.
 */
package com.app.dpw.activity;

import android.view.View;

import com.app.library.utils.ToastUtils;

class NotOpenClickListener implements View.OnClickListener {
    final CommunicationMomentsNewsDetailActivity activity;

    NotOpenClickListener(CommunicationMomentsNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.show(this.activity, "该功能暂未开放，敬请期待");
    }
}
