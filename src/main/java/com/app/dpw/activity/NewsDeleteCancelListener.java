/*
 * Cancel button of the news delete confirmation dialog. It only closes the dialog and leaves the
 * item in place.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

class NewsDeleteCancelListener implements DialogInterface.OnClickListener {
    final NewsListLongClickListener listener;

    NewsDeleteCancelListener(NewsListLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
