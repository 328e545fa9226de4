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
        // msg.what is not checked, so every message starts recording.
        activity.startRecord();
    }
}
