/*
 * Dialog button handler on the other-user moments screen that only dismisses its dialog.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

class OtherMomentsDismissListener implements DialogInterface.OnClickListener {
    final CommunicationOtherMomentsActivity activity;

    OtherMomentsDismissListener(CommunicationOtherMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
