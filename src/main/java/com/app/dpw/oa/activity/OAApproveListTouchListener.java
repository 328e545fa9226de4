package com.app.dpw.oa.activity;

import android.view.MotionEvent;
import android.view.View;

class OAApproveListTouchListener implements View.OnTouchListener {
    OAApproveListTouchListener(ApproveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.keyboardHelper.hide();
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }

    final ApproveListActivity activity;
}
