/*
 * Button of the non-cancelable "deleted" notice and the only way to close it. It also switches the
 * list's refresh view into its refreshing state.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

class NewsDeletedOkListener implements DialogInterface.OnClickListener {
    final NewsListDeletedCallback callback;

    NewsDeletedOkListener(NewsListDeletedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.newsRefreshView.setRefreshing();
        dialog.dismiss();
    }
}
