/*
 * Runs after a friend-deletion request succeeds. It removes the private RongIM conversation with
 * that member, clears its messages, sets result code 73 and closes RongPersonSettingActivity. A
 * failure only shows the error.
 */
package com.app.dpw.activity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import com.app.dpw.biz.DeleteFriendBiz;
import com.app.library.utils.ToastUtils;

class DeleteConversationCallback implements DeleteFriendBiz.Callback {

    final RongPersonSettingActivity activity;

    DeleteConversationCallback(RongPersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String status, int statusCode) {
        ToastUtils.show(activity, "成功删除");
        // Both RongIM calls use personDetail.member.member_id, so personDetail and its member must
        // be set before this callback runs.
        RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, activity.personDetail.member.member_id);
        RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, activity.personDetail.member.member_id);
        activity.setResultCode(73);
        activity.finish();
    }

    @Override
    public void onFailure(String errorMessage, int statusCode) {
        ToastUtils.show(activity, errorMessage);
    }
}
