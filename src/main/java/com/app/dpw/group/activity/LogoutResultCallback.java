/*
 * Result of the conversation clearing started by ForceExitClickListener. Both outcomes are only
 * written to the error log, and logout goes ahead either way.
 */
package com.app.dpw.group.activity;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class LogoutResultCallback extends RongIMClient.ResultCallback{

    final ForceExitClickListener listener;

    LogoutResultCallback(ForceExitClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onSuccess(Object o) {
        Log.e("XMQ","退出登录，清空聊天记录成功");
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.e("XMQ","退出登录，清空聊天记录失败");
    }
}
