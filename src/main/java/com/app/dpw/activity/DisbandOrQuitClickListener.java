package com.app.dpw.activity;

import android.content.DialogInterface;

/**
 * Confirm button of the leave-group dialog. It reads the activity's isOwner flag, set when members
 * load: the owner disbands the group, and anyone else quits it.
 */
class DisbandOrQuitClickListener implements DialogInterface.OnClickListener {
    final GroupSettingActivity activity;

    DisbandOrQuitClickListener(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        if(activity.isOwner)
        {
            activity.disbandApi.request(activity.groupId, activity.groupName);
        } else
        {
            activity.quitApi.request(activity.groupId, activity.groupName);
        }
        dialogInterface.dismiss();
    }
}
