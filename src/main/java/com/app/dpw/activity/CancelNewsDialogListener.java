/*
 * Dialog button handler for the news detail screen whose click only dismisses the dialog it came
 * from; the stored activity is not read.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

class CancelNewsDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    final CommunicationMomentsNewsDetailActivity activity;

    CancelNewsDialogListener(CommunicationMomentsNewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        dialogInterface.dismiss();
    }
}
