/*
 * Handles the result of a group ownership transfer. On success it toasts, writes a local notice
 * into the group conversation and closes the member screen with RESULT_OK; on failure it only
 * toasts.
 */
package com.app.dpw.activity;

import android.app.Activity;

import com.app.dpw.api.GroupTransferApi;
import com.app.dpw.manager.AccountManager;
import com.app.library.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.InformationNotificationMessage;

/**
 * 描述: 群主转让结果回调实现
 */
class GroupTransferResultCallback implements GroupTransferApi.GroupOwnerTransferCallback {
    final CommunicationMyGroupAllPeopleAcitvity activity;

    GroupTransferResultCallback(CommunicationMyGroupAllPeopleAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastUtils.show(this.activity, "转让群成功");
        // The notice text is the current user's nickname, then the transfer phrase, then the
        // nickname of selectedUser, which the confirm listener stored before the request.
        InformationNotificationMessage message = InformationNotificationMessage.obtain(AccountManager.getInstance().getUserInfo().nickname + "把群主转让给" + this.activity.selectedUser.getNickname());
        // The insert result goes to MessageSendCallback, which only logs it. Closing the screen
        // does not depend on that result.
        RongIM.getInstance().getRongIMClient().insertMessage(Conversation.ConversationType.GROUP, this.activity.groupId, AccountManager.getInstance().getUserId(), message, new MessageSendCallback(this));
        // RESULT_OK tells the caller the transfer went through.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(this.activity, msg);
    }
}
