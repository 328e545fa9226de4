package com.app.dpw.activity;

import android.os.Handler;
import android.os.Message;

/** Shows in the title that the other side types (1) or talks (2); 0 brings the conversation's title back. */
class HandlerCallback implements Handler.Callback {
    final ConversationActivity activity;

    HandlerCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.titleView.setText(activity.typingHint);
                break;
            case 2:
                activity.titleView.setText(activity.talkingHint);
                break;
            default:
                activity.titleView.setText(activity.getIntent().getData().getQueryParameter("title"));
                break;
        }
        return true;
    }
}
