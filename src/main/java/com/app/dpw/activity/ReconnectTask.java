package com.app.dpw.activity;

/** Connects the conversation screen to chat again, or sends the user to login without a chat token. */
class ReconnectTask implements Runnable {
    final ConversationActivity activity;

    ReconnectTask(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onPreLoad();
        activity.connectOrLogin();
    }
}
