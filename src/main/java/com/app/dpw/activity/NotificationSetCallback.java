/*
 * Handles the result of changing the group's notification setting. A success only writes a log
 * line. An error resets the notify switch to the activity's isDoNotDisturb.
 */
package com.app.dpw.activity;

import com.app.library.utils.LogUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class NotificationSetCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {
    final GroupSettingActivity activity;

    NotificationSetCallback(GroupSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode)
    {
        activity.notifySwitch.setChecked(activity.isDoNotDisturb);
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus notificationStatus)
    {
        logNotificationSuccess(notificationStatus);
    }

    /**
     * Ignores the status it receives and leaves isDoNotDisturb unchanged.
     */
    public void logNotificationSuccess(Conversation.ConversationNotificationStatus notificationStatus)
    {
        LogUtils.log(GroupSettingActivity.class, "SetConversationNotificationFragment --onSuccess--");
    }
}
