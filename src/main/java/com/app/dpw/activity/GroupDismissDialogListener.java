/*
 * Dialog button handler for the group member screen that only closes the dialog it is attached to
 * and takes no other action.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

class GroupDismissDialogListener implements DialogInterface.OnClickListener {
    final CommunicationMyGroupAllPeopleAcitvity activity;

    GroupDismissDialogListener(CommunicationMyGroupAllPeopleAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
