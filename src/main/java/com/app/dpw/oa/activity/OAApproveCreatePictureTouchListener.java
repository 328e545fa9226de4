package com.app.dpw.oa.activity;

import android.view.MotionEvent;
import android.view.View;

class OAApproveCreatePictureTouchListener implements View.OnTouchListener {
    OAApproveCreatePictureTouchListener(OAApproveCreatePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view still gets its normal handling.
        activity.keyboardHelper.hide();
        return false;
    }

    final OAApproveCreatePictureActivity activity;
}
