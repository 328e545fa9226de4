/*
 * Fills the group settings screen from a loaded member list. It replaces the activity's members
 * with the new list and shows the member count in the title and in the all-members header. It then
 * shows the grid, finds the owner, and labels the exit button for the owner or for a member.
 */
package com.app.dpw.activity;

import com.app.dpw.R;
import com.app.dpw.api.CommunicationUserApi;
import com.app.dpw.bean.CommunicationUser;
import com.app.dpw.manager.AccountManager;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

class MembersLoadCallback implements CommunicationUserApi.CommunicationUserCallback {
    final GroupSettingActivity activity;

    MembersLoadCallback(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<CommunicationUser> list)
    {
        activity.members.clear();
        activity.members.addAll(list);
        // An empty list skips the counts, the grid, the release-group click hookup and the owner
        // lookup, so memberCount and ownerId keep their earlier values.
        if(!ListUtils.isEmpty(list))
        {
            activity.memberCount = list.size();
            activity.titleBar.setTitleText("聊天信息(" + String.valueOf(activity.memberCount) + ")");
            activity.allMembersText.setText("全部群成员(" + String.valueOf(activity.memberCount) + ")");
            activity.showMembers(activity.members);
            activity.findViewById(R.id.rl_release_group).setOnClickListener(activity);
            // the member whose status is "3" is the group owner
            for(CommunicationUser user : list)
            {
                // If more than one member has status "3", the last one in the list becomes
                // ownerId.
                if(user.getStatus().equals("3"))
                    activity.ownerId = user.getId();
            }
        }
        // Null-safe check: the current user is the owner only when ownerId matches their id.
        // DisbandOrQuitClickListener reads isOwner to choose between disbanding and quitting.
        if(activity.ownerId != null && activity.ownerId.equals(AccountManager.getInstance().getUserId()))
        {
            activity.isOwner = true;
            activity.exitButton.setText("解散群组");
        } else
        {
            activity.isOwner = false;
            activity.exitButton.setText("删除并退出");
        }
    }

    @Override
    public void onFailure(String msg, int code)
    {
        ToastUtils.show(activity, msg);
    }
}
