/*
 * View click handler that dismisses the dialog passed in at construction; the stored activity
 * reference is not read by the click.
 */
package com.app.dpw.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener
    implements android.view.View.OnClickListener
{
    final CommunicationMomentsActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(CommunicationMomentsActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
