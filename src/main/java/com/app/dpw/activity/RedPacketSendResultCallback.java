/*
 * Receives RongIM's send result for the red-packet message. Error and success are both logged
 * under the same tag, and both close RongSendRedPacketActivity.
 */
package com.app.dpw.activity;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class RedPacketSendResultCallback extends RongIMClient.SendMessageCallback {

    final RedPacketSendCallback callback;

    RedPacketSendResultCallback(RedPacketSendCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
        Log.e("RongRedPacketProvider", "-----onError--" + errorCode);
        callback.activity.finish();
    }

    @Override
    public void onSuccess(Integer integer) {
        Log.e("RongRedPacketProvider", "-----onSuccess--" + integer);
        callback.activity.finish();
    }
}
