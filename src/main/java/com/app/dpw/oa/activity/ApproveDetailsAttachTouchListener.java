package com.app.dpw.oa.activity;

import android.view.MotionEvent;
import android.view.View;

class ApproveDetailsAttachTouchListener implements View.OnTouchListener {

    final ApproveDetailsActivity activity;

    ApproveDetailsAttachTouchListener(ApproveDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hides the attachment helper, not the keyboard; returning false keeps normal touch
        // handling.
        activity.attachHelper.hide();
        return false;
    }
}
