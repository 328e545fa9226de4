/*
 * Closes RongVedioPlayActivity with RESULT_OK at the first touch-down on the view. Other touch
 * actions do nothing, and returning false leaves each event for the view's own handling.
 */
package com.app.dpw.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {

    final RongVedioPlayActivity activity;

    VideoTouchListener(RongVedioPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        return false;
    }
}
