/*
 * A dialog button handler that only dismisses the dialog; onClick never uses the held activity.
 */
package com.app.dpw.oa.activity;

import android.content.DialogInterface;

class ApproveListDismissListener implements DialogInterface.OnClickListener {

    final ApproveListActivity activity;

    ApproveListDismissListener(ApproveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
