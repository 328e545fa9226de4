/*
 * Logs RongIM's outcome for the video message under one tag and finishes RongRecordActivity
 * whether the send failed or succeeded.
 */
package com.app.dpw.activity;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class VideoSendResultCallback extends RongIMClient.SendMessageCallback {

    final VideoSendCallback callback;

    VideoSendResultCallback(VideoSendCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
        Log.e("RongVideoProvider", "-----onError--" + errorCode);
        callback.activity.finish();
    }

    @Override
    public void onSuccess(Integer integer) {
        Log.e("RongVideoProvider", "-----onSuccess--" + integer);
        callback.activity.finish();
    }
}
