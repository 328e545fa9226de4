package com.app.dpw.activity;

import android.content.DialogInterface;

class NewsDeleteCancelListener implements DialogInterface.OnClickListener {
    final NewsListDeleteHolder holder;

    NewsDeleteCancelListener(NewsListDeleteHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling only closes the dialog. The item stays and no request is sent.
        dialog.dismiss();
    }
}
