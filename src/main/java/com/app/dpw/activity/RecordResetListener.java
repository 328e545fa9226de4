/*
 * Dialog button handler that discards the current take. It resets the recorder, hides the hint and
 * confirm views, flips isPaused and closes the dialog.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;
import android.view.View;

class RecordResetListener implements DialogInterface.OnClickListener {

    final RongRecordActivity activity;

    RecordResetListener(RongRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetRecord();
        activity.hintView.setVisibility(View.GONE);
        activity.confirmView.setVisibility(View.GONE);
        // isPaused is inverted rather than set, so the result depends on its value before the
        // click.
        activity.isPaused = !activity.isPaused;
        dialog.dismiss();
    }
}
