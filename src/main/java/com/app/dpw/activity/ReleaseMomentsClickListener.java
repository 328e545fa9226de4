/*
 * Opens the release screen for a result with request code 104 and dismisses the dialog; the result
 * returns to the moments activity under that code.
 */
package com.app.dpw.activity;

import android.app.Dialog;
import android.view.View;

class ReleaseMomentsClickListener
    implements android.view.View.OnClickListener
{
    final CommunicationMomentsActivity activity;
    final Dialog dialog;

    ReleaseMomentsClickListener(CommunicationMomentsActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        activity.startForResult(CommunicationReleaseMomentsActivity.class, 104);
        dialog.dismiss();
    }
}
