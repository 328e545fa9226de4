/*
 * Reports the result of sending a leave-message: a fixed success toast, or the server's message on
 * failure. The sent message is not added to any list here.
 */
package com.app.dpw.activity;

import com.app.dpw.api.SendMessageApi;
import com.app.dpw.bean.Message;
import com.app.library.utils.ToastUtils;

class LeaveMessageSendCallback implements SendMessageApi.SendMessageCallback {
    final MessageLeaveActivity activity;

    LeaveMessageSendCallback(MessageLeaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageSent(Message message) {
        ToastUtils.show(activity, "发送成功");
    }

    @Override
    public void onSendFailed(String msg, int code) {
        ToastUtils.show(activity, msg);
    }
}
