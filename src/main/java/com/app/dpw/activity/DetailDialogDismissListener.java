/*
 * Dialog button handler for RongPersonDetailActivity whose only action is to dismiss the dialog
 * that was clicked.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

class DetailDialogDismissListener implements DialogInterface.OnClickListener {

    final RongPersonDetailActivity activity;

    DetailDialogDismissListener(RongPersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
