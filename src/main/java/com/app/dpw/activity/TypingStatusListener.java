/*
 * Listens to typing status changes from the Rong IM client and keeps only those for this
 * activity's conversation type and target. It turns the status collection into one empty message
 * on the activity's handler: 0 when the collection is empty, 1 for text, 2 for any other content
 * type.
 */
package com.app.dpw.activity;

import java.util.Collection;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.TypingStatus;
import io.rong.message.TextMessage;

/** Hears who types in this screen's conversation and hands it to the title handler: text 1, other messages 2, none 0. */
class TypingStatusListener implements RongIMClient.TypingStatusListener {
    final ConversationActivity activity;

    TypingStatusListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> statuses) {
        // The type is compared by reference, as enum constants are. targetId must be non-null for
        // equals to be called on it.
        if (type != activity.conversationType || !targetId.equals(activity.targetId)) {
            return;
        }
        if (statuses.isEmpty()) {
            activity.handler.sendEmptyMessage(0);
        } else if (TextMessage.class.getName().equals(statuses.iterator().next().getTypingContentType())) {
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
