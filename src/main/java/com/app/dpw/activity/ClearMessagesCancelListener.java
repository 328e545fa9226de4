/*
 * Dialog button handler that only dismisses its dialog, leaving the group, its messages and the
 * settings screen unchanged.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

class ClearMessagesCancelListener implements DialogInterface.OnClickListener {
    final GroupSettingActivity activity;

    ClearMessagesCancelListener(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        dialogInterface.dismiss();
    }
}
