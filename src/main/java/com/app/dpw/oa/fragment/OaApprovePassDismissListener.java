/*
 * Dismisses the dialog whose button was clicked and does nothing else; the stored fragment is not
 * used here.
 */
package com.app.dpw.oa.fragment;

import android.content.DialogInterface;

class OaApprovePassDismissListener implements DialogInterface.OnClickListener {
    final OaApprovePassFragment fragment;

    OaApprovePassDismissListener(OaApprovePassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
