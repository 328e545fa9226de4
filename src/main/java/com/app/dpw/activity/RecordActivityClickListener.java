/*
 * Click handler that starts RongRecordActivity with no extras and then dismisses the dialog it was
 * given.
 */
package com.app.dpw.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class RecordActivityClickListener
    implements android.view.View.OnClickListener
{
    final CommunicationMomentsActivity activity;
    final Dialog dialog;

    RecordActivityClickListener(CommunicationMomentsActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, RongRecordActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
