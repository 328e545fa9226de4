package com.app.dpw.oa.activity;

import android.view.MotionEvent;
import android.view.View;

class OAApproveCreateNumberInputboxTouchListener implements View.OnTouchListener {
    OAApproveCreateNumberInputboxTouchListener(OAApproveCreateNumberInputboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view still gets its normal touch
        // handling.
        activity.keyboardHelper.hide();
        return false;
    }

    final OAApproveCreateNumberInputboxActivity activity;
}
