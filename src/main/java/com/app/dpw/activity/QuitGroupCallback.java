/*
 * Handles the reply to a quit-group request. A failure only toasts the message. A success toasts,
 * removes the group conversation and its messages from the RongIM client, and rebuilds the page
 * stack.
 */
package com.app.dpw.activity;

import com.app.dpw.api.QuitGroupApi;
import com.app.library.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class QuitGroupCallback implements QuitGroupApi.QuitCallback {
    final GroupSettingActivity activity;

    QuitGroupCallback(GroupSettingActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onQuitFailed(String msg, int code)
    {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onQuitSuccess(String msg)
    {
        ToastUtils.show(activity, "退出群组成功");
        // Uses the activity's groupId; the msg argument is not shown.
        RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.GROUP, activity.groupId);
        RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.GROUP, activity.groupId);
        // Result code 67 is set before finishing. The group-list and chat pages are then closed
        // and a new group list is opened in their place.
        activity.finishWithResult(67);
        activity.closePage(CommunicationMyGroupActivity.class);
        activity.closePage(ConversationActivity.class);
        activity.openPage(CommunicationMyGroupActivity.class);
        activity.finish();
    }
}
