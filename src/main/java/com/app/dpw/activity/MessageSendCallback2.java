package com.app.dpw.activity;

import com.app.dpw.api.SendMessageApi;
import com.app.dpw.bean.Message;
import com.app.library.utils.ToastUtils;

class MessageSendCallback2 implements SendMessageApi.SendMessageCallback {
    final MessageLeaveActivity activity;

    MessageSendCallback2(MessageLeaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageSent(Message message) {
        // A sent message only shows a toast; it is not added to the activity's message list here.
        ToastUtils.show(activity, "发送成功");
    }

    @Override
    public void onSendFailed(String s, int i) {
        ToastUtils.show(activity, s);
    }
}
