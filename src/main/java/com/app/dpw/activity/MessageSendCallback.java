/*
 * Logs the result of inserting the ownership-transfer notice into the group conversation. Both
 * outcomes are logged at error level under one tag, and neither changes any state.
 */
package com.app.dpw.activity;

import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class MessageSendCallback extends RongIMClient.ResultCallback {
    final GroupTransferResultCallback holder;

    MessageSendCallback(GroupTransferResultCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        // RongIM delivers the result untyped, so it is cast to Message before logging.
        logSuccess((Message) result);
    }

    public void logSuccess(Message message) {
        Log.e("sendMessage TextMessage", "-----onSuccess--" + message);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.e("sendMessage TextMessage", "-----onError--" + errorCode);
    }
}
