package com.app.dpw.oa.activity;

import android.content.DialogInterface;

class ApproveListDismissListener implements DialogInterface.OnClickListener {

    final ApproveListActivity activity;

    ApproveListDismissListener(ApproveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only closes the dialog; nothing else changes.
        dialogInterface.dismiss();
    }
}
