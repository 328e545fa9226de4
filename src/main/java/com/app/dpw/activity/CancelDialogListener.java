/*
 * Dialog button handler whose click only dismisses the dialog it came from; the stored activity
 * reference is not read by the click.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

class CancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    final CommunicationMomentsActivity activity;

    CancelDialogListener(CommunicationMomentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        dialogInterface.dismiss();
    }
}
