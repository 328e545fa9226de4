/*
 * Dialog button handler on the other-user moments screen that only closes its dialog and takes no
 * other action.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

class OtherMomentsCloseListener implements DialogInterface.OnClickListener {
    final CommunicationOtherMomentsActivity activity;

    OtherMomentsCloseListener(CommunicationOtherMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
