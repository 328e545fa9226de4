package com.app.dpw.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.dpw.bean.MomentsNewsDetailsBean;

/**
 * Asks to delete the user's own moment, but only when its id is set.
 */
class NewsDetailDeleteClickListener implements View.OnClickListener {
    final CommunicationMomentsNewsDetailActivity activity;
    final MomentsNewsDetailsBean bean;

    NewsDetailDeleteClickListener(CommunicationMomentsNewsDetailActivity activity, MomentsNewsDetailsBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A null or empty mid is ignored, so the click does nothing.
        if (!TextUtils.isEmpty(this.bean.getMid())) {
            this.activity.onDeleteMoments(this.bean.getMid());
        }
    }
}
