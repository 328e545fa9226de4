/*
 * Button of the non-cancelable "deleted" notice on the more-news screen and the only way to close
 * it. It also switches the refresh view into refreshing.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

class NewsMoreDeletedOkListener implements DialogInterface.OnClickListener {
    final NewsMoreDeletedCallback callback;

    NewsMoreDeletedOkListener(NewsMoreDeletedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.newsRefreshView.setRefreshing();
        dialog.dismiss();
    }
}
