package com.app.dpw.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog, with no other effect.
 */
class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final GroupSettingActivity activity;

    CancelDialogListener2(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
