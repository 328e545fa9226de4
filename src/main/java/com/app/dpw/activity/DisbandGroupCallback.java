/*
 * Handles the reply to a disband-group request. A failure only toasts the message; a success
 * toasts, deletes the group conversation and its messages from the RongIM client, and rebuilds the
 * page stack.
 */
package com.app.dpw.activity;

import com.app.dpw.api.DisbandGroupApi;
import com.app.library.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class DisbandGroupCallback implements DisbandGroupApi.DisbandCallback {
    final GroupSettingActivity activity;

    DisbandGroupCallback(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisbandFailed(String msg, int code)
    {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onDisbandSuccess(String groupId)
    {
        ToastUtils.show(activity, "解散群成功");
        // Uses the activity's groupId, not the groupId passed into this callback.
        RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.GROUP, activity.groupId);
        RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.GROUP, activity.groupId);
        // Result code 56 is set before finishing. The group-list and chat pages are then closed
        // and a new group list is opened in their place.
        activity.finishWithResult(56);
        activity.closePage(CommunicationMyGroupActivity.class);
        activity.closePage(ConversationActivity.class);
        activity.openPage(CommunicationMyGroupActivity.class);
        activity.finish();
    }
}
