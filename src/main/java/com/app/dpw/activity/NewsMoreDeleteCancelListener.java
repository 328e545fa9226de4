/*
 * Cancel button of the delete confirmation dialog on the more-news screen. It only closes the
 * dialog and leaves the item in place.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

class NewsMoreDeleteCancelListener implements DialogInterface.OnClickListener {
    final NewsMoreLongClickListener listener;

    NewsMoreDeleteCancelListener(NewsMoreLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
