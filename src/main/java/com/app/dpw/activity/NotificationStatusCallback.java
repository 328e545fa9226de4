/*
 * Receives the group's notification status and mirrors it into the activity. isDoNotDisturb is
 * true only for DO_NOT_DISTURB, and the notify switch is checked to match.
 */
package com.app.dpw.activity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class NotificationStatusCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {
    final GroupSettingActivity activity;

    NotificationStatusCallback(GroupSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode)
    {
        // On error, the switch is flipped from its current checked state rather than restored from
        // isDoNotDisturb.
        activity.notifySwitch.setChecked(!activity.notifySwitch.isChecked());
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus notificationStatus)
    {
        updateNotificationStatus(notificationStatus);
    }

    public void updateNotificationStatus(Conversation.ConversationNotificationStatus notificationStatus)
    {
        // A null status changes neither isDoNotDisturb nor the switch.
        if(notificationStatus != null)
        {
            activity.isDoNotDisturb = notificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
            activity.notifySwitch.setChecked(activity.isDoNotDisturb);
        }
    }
}
