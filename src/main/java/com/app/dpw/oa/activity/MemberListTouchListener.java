/*
 * Forwards every touch on the member list to the activity's touch handler, then returns false so
 * the view still handles the touch itself.
 */
package com.app.dpw.oa.activity;

import android.view.MotionEvent;
import android.view.View;

class MemberListTouchListener implements View.OnTouchListener {
    MemberListTouchListener(MemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.touchHandler.handleTouch();
        return false;
    }

    final MemberListActivity activity;
}
