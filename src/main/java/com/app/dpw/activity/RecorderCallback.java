package com.app.dpw.activity;

import com.app.dpw.widget.MovieRecorderView;

class RecorderCallback implements MovieRecorderView.Callback {

    final RecordStartListener listener;

    RecorderCallback(RecordStartListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRecordFinished() {
        // The longest time allowed has been recorded: message 1 offers to use it.
        listener.recordActivity.recordHandler.sendEmptyMessage(1);
    }
}
