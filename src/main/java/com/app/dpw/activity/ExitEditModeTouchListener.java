package com.app.dpw.activity;

import android.view.MotionEvent;
import android.view.View;

class ExitEditModeTouchListener implements View.OnTouchListener {
    final GroupSettingActivity activity;

    ExitEditModeTouchListener(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        switch(event.getAction())
        {
        default:
            return false;

        // A down touch in edit mode leaves edit mode and consumes the
        // event; otherwise touches pass through.
        case MotionEvent.ACTION_DOWN:
            if(activity.memberAdapter.editMode)
            {
                activity.memberAdapter.editMode = false;
                activity.memberAdapter.notifyDataSetChanged();
                return true;
            }
            break;
        }
        return false;
    }
}
