/*
 * Receives the group conversation fetched from RongIM and copies its pinned-to-top flag into both
 * the settings screen's switch and its isTop field, so the two stay in step.
 */
package com.app.dpw.activity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class ConversationTopCallback extends RongIMClient.ResultCallback {
    final GroupSettingActivity activity;

    ConversationTopCallback(GroupSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorcode)
    {
    }

    @Override
    public void onSuccess(Object result)
    {
        updateTopState((Conversation)result);
    }

    /**
     * A null conversation leaves the switch and isTop as they were; onError also changes nothing,
     * so the screen keeps its previous state.
     */
    public void updateTopState(Conversation conversation)
    {
        if(conversation != null)
        {
            activity.topSwitch.setChecked(conversation.isTop());
            activity.isTop = conversation.isTop();
        }
    }
}
