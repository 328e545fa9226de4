/*
 * Handler bound to the looper of the thread that builds it. For message 1, posted by
 * RecordAnimationListener and RecorderCallback, it calls finishRecord on the activity. Other codes
 * do nothing.
 */
package com.app.dpw.activity;

import android.os.Handler;
import android.os.Message;

class RecordHandler extends Handler {

    final RongRecordActivity activity;

    RecordHandler(RongRecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1: a recording long enough has ended.
        if (msg.what == 1) {
            activity.finishRecord();
        }
    }
}
