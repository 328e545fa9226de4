/*
 * Receives the ticket-check result for CaptureActivity and restarts capture on either outcome, so
 * another check can follow. It shows a pass toast or the server's error.
 */
package com.app.dpw.activity;

import com.app.dpw.biz.CheckTicketBiz;
import com.app.library.utils.ToastUtils;

class CaptureCallback implements CheckTicketBiz.Callback {

    final CaptureActivity activity;

    CaptureCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastUtils.show(activity, "验票通过~");
        activity.restartCapture();
    }

    @Override
    public void onFailure(String errorMessage, int status) {
        // On failure, capture restarts before the toast, the reverse of the order used on success.
        activity.restartCapture();
        ToastUtils.show(activity, errorMessage);
    }
}
