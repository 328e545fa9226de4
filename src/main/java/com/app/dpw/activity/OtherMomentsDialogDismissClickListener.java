/*
 * Closes the given dialog when a view is clicked, for views that get no DialogInterface of their
 * own to dismiss.
 */
package com.app.dpw.activity;

import android.app.Dialog;
import android.view.View;

class OtherMomentsDialogDismissClickListener implements View.OnClickListener {
    final CommunicationOtherMomentsActivity activity;
    final Dialog dialog;

    OtherMomentsDialogDismissClickListener(CommunicationOtherMomentsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
