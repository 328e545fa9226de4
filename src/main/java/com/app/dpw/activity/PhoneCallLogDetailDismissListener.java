/*
 * Closes the dialog whose button was pressed, whichever button it was; the stored activity is
 * never read.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

/**
 * 描 述：弹窗关闭按钮监听
 */
class PhoneCallLogDetailDismissListener implements DialogInterface.OnClickListener {

    final PhoneCallLogDetailActivity activity;

    PhoneCallLogDetailDismissListener(PhoneCallLogDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
