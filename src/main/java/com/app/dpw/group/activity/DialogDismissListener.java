/*
 * Dialog button handler for GroupMyFileActivity that only dismisses the clicked dialog, whichever
 * button fired.
 */
package com.app.dpw.group.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final GroupMyFileActivity activity;

    DialogDismissListener(GroupMyFileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
