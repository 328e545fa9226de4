/*
 * Runnable that registers the main activity's unread listener with RongIM for the given
 * conversation types, so registration can be posted and run later.
 */
package com.app.dpw.activity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class RegisterUnreadListenerTask implements Runnable {
    final MainActivity activity;
    final Conversation.ConversationType[] types;

    RegisterUnreadListenerTask(MainActivity mainActivity, Conversation.ConversationType[] conversationTypes) {
        activity = mainActivity;
        types = conversationTypes;
    }

    @Override
    public void run()
    {
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(activity.unreadListener, types);
    }
}
