package com.app.dpw.oa.activity;

import android.view.MotionEvent;
import android.view.View;

class OAApproveListTouchListener implements View.OnTouchListener {
    OAApproveListTouchListener(OAApproveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.touchHandler.handleTouch();
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }

    final OAApproveListActivity activity;
}
