/*
 * Confirm button of a dialog that clears the stored messages of the current group conversation
 * through the RongIM client, then dismisses the dialog.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class ClearMessagesListener implements DialogInterface.OnClickListener {
    final GroupSettingActivity activity;

    ClearMessagesListener(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, activity.groupId);
        dialogInterface.dismiss();
    }
}
