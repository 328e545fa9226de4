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
        // A touch on the controls and their attachments hides the keyboard; returning false keeps
        // normal touch handling.
        activity.attachKeyboardHelper.hide();
        return false;
    }
}
