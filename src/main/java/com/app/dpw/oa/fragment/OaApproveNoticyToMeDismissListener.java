package com.app.dpw.oa.fragment;

/**
 * A dialog button that only closes the dialog.
 */
class OaApproveNoticyToMeDismissListener implements android.content.DialogInterface.OnClickListener {
    final com.app.dpw.oa.fragment.OaApproveNoticyToMeFragment fragment;

    OaApproveNoticyToMeDismissListener(com.app.dpw.oa.fragment.OaApproveNoticyToMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
