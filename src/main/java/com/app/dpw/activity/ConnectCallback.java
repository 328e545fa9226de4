package com.app.dpw.activity;

import android.content.Intent;

import com.app.dpw.city.activity.LoginActivity;
import com.app.library.utils.ToastUtils;

import io.rong.imlib.RongIMClient;

/** The conversation screen's chat sign-in: once connected the conversation loads; a refused token asks for a new login. */
class ConnectCallback extends RongIMClient.ConnectCallback {
    final ConversationActivity activity;

    ConnectCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String userId) {
        activity.onPostLoad();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        activity.onPostLoad();
        ToastUtils.show(activity, "聊天连接失败");
    }

    @Override
    public void onTokenIncorrect() {
        activity.onPostLoad();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
