/*
 * Dialog button listener for OaApproveFromMeFragment that only dismisses the dialog it is attached
 * to, whichever button was pressed.
 */
package com.app.dpw.oa.fragment;

import android.content.DialogInterface;

class ApproveFromMeDismissListener implements DialogInterface.OnClickListener {
    final OaApproveFromMeFragment fragment;

    ApproveFromMeDismissListener(OaApproveFromMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
