package com.app.dpw.oa.activity;

import android.content.DialogInterface;

class OAApproveListDialogCancelListener implements DialogInterface.OnClickListener {
    OAApproveListDialogCancelListener(ApproveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This dismisses the dialog and takes no further action.
        dialog.dismiss();
    }

    final ApproveListActivity activity;
}
