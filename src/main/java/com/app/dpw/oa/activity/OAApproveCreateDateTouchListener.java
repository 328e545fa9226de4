package com.app.dpw.oa.activity;

import android.view.MotionEvent;
import android.view.View;

class OAApproveCreateDateTouchListener implements View.OnTouchListener {
    OAApproveCreateDateTouchListener(OAApproveCreateDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view still gets its normal handling.
        activity.keyboardHelper.hide();
        return false;
    }

    final OAApproveCreateDateActivity activity;
}
