package com.app.dpw.activity;

import com.app.dpw.widget.MovieRecorderView;

class RecorderCallback implements MovieRecorderView.Callback {

    final RecordStartListener holder;

    RecorderCallback(RecordStartListener holder) {
        this.holder = holder;
    }

    @Override
    public void onRecordFinished() {
        // The longest time allowed has been recorded: message 1 offers to use it.
        holder.recordActivity.recordHandler.sendEmptyMessage(1);
    }
}
