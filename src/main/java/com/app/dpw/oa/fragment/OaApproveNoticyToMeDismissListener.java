/*
 * Dismisses the dialog whose button was clicked and does nothing else; the stored fragment is not
 * used by this method.
 */
package com.app.dpw.oa.fragment;

import android.content.DialogInterface;

class OaApproveNoticyToMeDismissListener implements DialogInterface.OnClickListener {
    final OaApproveNoticyToMeFragment fragment;

    OaApproveNoticyToMeDismissListener(OaApproveNoticyToMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
