/*
 * When the recording animation ends in RongRecordActivity, it keeps the take only if the
 * recorder's time count is above 1, by posting message 1 to recordHandler. Otherwise it deletes
 * any record file, clears the recorder and shows a too-short toast.
 */
package com.app.dpw.activity;

import android.view.animation.Animation;
import android.widget.Toast;

class RecordAnimationListener implements Animation.AnimationListener {

    final RongRecordActivity activity;

    RecordAnimationListener(RongRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The test is strictly greater than 1, so a count of exactly 1 is treated as too short.
        if (activity.recorder.getTimeCount() > 1) {
            activity.recordHandler.sendEmptyMessage(1);
        } else {
            // getRecordFile can return null, so delete is guarded.
            if (activity.recorder.getRecordFile() != null) {
                activity.recorder.getRecordFile().delete();
            }
            activity.recorder.clearRecord();
            Toast.makeText(activity, "视频录制时间太短", Toast.LENGTH_SHORT).show();
        }
    }
}
