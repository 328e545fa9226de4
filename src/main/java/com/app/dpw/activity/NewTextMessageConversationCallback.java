/*
 * Receives the conversation returned by the RongIMClient query and hands each successful result to
 * onConversation, whose body is empty; errors are dropped.
 */
package com.app.dpw.activity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 描 述：查询会话结果回调
 */
class NewTextMessageConversationCallback extends RongIMClient.ResultCallback<Conversation> {

    final NewTextMessageActivity activity;

    NewTextMessageConversationCallback(NewTextMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取会话数据
     */
    public void onConversation(Conversation conversation) {

    }

    @Override
    public void onSuccess(Conversation conversation) {
        // onConversation is public and not final, so overriding it changes what a success does.
        onConversation(conversation);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }

}
