package com.app.dpw.oa.activity;

import android.view.MotionEvent;
import android.view.View;

class OAApproveCreateControlTouchListener implements View.OnTouchListener {
    OAApproveCreateControlTouchListener(OAApproveCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.controlKeyboardHelper.hide();
        // Returning false leaves the touch unconsumed, so the view still gets its normal handling.
        return false;
    }

    final OAApproveCreateActivity activity;
}
