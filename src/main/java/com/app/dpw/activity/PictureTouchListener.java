/*
 * Resets the activity's zoomHelper on every touch of the picture and returns false, so the event
 * is not consumed and the view's own handling still gets it.
 */
package com.app.dpw.activity;

import android.view.MotionEvent;
import android.view.View;

class PictureTouchListener implements View.OnTouchListener {

    final RongPictureActivity activity;

    PictureTouchListener(RongPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.zoomHelper.reset();
        return false;
    }
}
