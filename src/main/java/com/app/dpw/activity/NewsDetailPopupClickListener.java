/*
 * Opens the news detail screen's popup window and passes it the view that was clicked.
 */
package com.app.dpw.activity;

import android.view.View;

class NewsDetailPopupClickListener implements View.OnClickListener {
    final CommunicationMomentsNewsDetailActivity activity;

    NewsDetailPopupClickListener(CommunicationMomentsNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showPopupWindow(v);
    }
}
