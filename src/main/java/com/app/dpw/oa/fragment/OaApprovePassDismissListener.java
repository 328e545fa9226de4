package com.app.dpw.oa.fragment;

/**
 * A dialog button that only closes the dialog.
 */
class OaApprovePassDismissListener implements android.content.DialogInterface.OnClickListener {
    final OaApprovePassFragment fragment;

    OaApprovePassDismissListener(OaApprovePassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
