/*
 * Dialog button handler for RongRecordActivity whose only action is to dismiss the clicked dialog,
 * leaving the recording state unchanged.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

class RecordDialogDismissListener implements DialogInterface.OnClickListener {

    final RongRecordActivity activity;

    RecordDialogDismissListener(RongRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
