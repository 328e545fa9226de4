/*
 * Handles taps on one member cell in the group settings grid. In edit mode it sends that member
 * for removal, but refuses when the member is the logged-in user. Otherwise it opens the member's
 * profile: the friend page for friends, the stranger page for others. The removal's outcome
 * arrives in the delete-members callback, which reads the same removedMembers list set here.
 */
package com.app.dpw.activity;

import android.content.Intent;
import android.view.View;

import com.app.dpw.bean.CommunicationUser;
import com.app.dpw.manager.AccountManager;
import com.app.library.utils.ToastUtils;

import java.util.ArrayList;

class MemberClickListener implements View.OnClickListener {
    final GroupSettingActivity.GroupMemberAdapter memberAdapter;
    /**
     * userId is matched against the logged-in user to block self-removal; member is the user that
     * gets removed or shown.
     */
    final String userId;
    final CommunicationUser member;

    MemberClickListener(GroupSettingActivity.GroupMemberAdapter adapter, String id, CommunicationUser user)
    {
        memberAdapter = adapter;
        userId = id;
        member = user;
    }

    @Override
    public void onClick(View view)
    {
        if(memberAdapter.editMode)
        {
            if(AccountManager.getInstance().getUserId().equals(userId))
            {
                ToastUtils.show(memberAdapter.activity, "不能删除自己");
            } else
            {
                // A fresh one-item list replaces removedMembers, so a later success removes only
                // this member from the grid.
                memberAdapter.activity.removedMembers = new ArrayList<>();
                memberAdapter.activity.removedMembers.add(member);
                memberAdapter.activity.deleteMembersApi.request(memberAdapter.activity.groupId, memberAdapter.activity.groupName, memberAdapter.activity.removedMembers);
            }
        }
        else
        {
            Intent intent;
            // getFriend decides which detail page opens; both receive the member id under the same
            // extra key.
            if(member.getFriend())
            {
                intent = new Intent(memberAdapter.activity, RongPersonDetailActivity.class);
            } else
            {
                intent = new Intent(memberAdapter.activity, RongStrangerPersonDetailActivity.class);
            }
            intent.putExtra("extra:member_id", member.getId());
            memberAdapter.activity.startActivity(intent);
        }
    }
}
