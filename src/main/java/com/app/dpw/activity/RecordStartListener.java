package com.app.dpw.activity;

import android.view.View;

/**
 * The record button: a tap starts recording, the next one ends it.
 */
class RecordStartListener implements View.OnClickListener {
    final RongRecordActivity recordActivity;

    RecordStartListener(RongRecordActivity recordActivity) {
        this.recordActivity = recordActivity;
    }

    @Override
    public void onClick(View v) {
        if (recordActivity.recorder.isRecording()) {
            recordActivity.stopRecord();
        } else {
            recordActivity.startRecord(new RecorderCallback(this));
        }
    }
}
