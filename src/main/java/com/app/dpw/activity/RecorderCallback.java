package com.app.dpw.activity;

import com.app.dpw.widget.MovieRecorderView;

class RecorderCallback implements MovieRecorderView.Callback {

    final RecordStartListener holder;

    RecorderCallback(RecordStartListener holder) {
        this.holder = holder;
    }

    @Override
    public void onRecordFinished() {
        // RecordHandler ignores the message code; any message calls startRecord.
        holder.recordActivity.recordHandler.sendEmptyMessage(1);
    }
}
