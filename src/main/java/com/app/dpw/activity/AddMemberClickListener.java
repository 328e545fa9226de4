/*
 * Opens the add-members chat screen from the group settings member grid. It passes the current
 * group's id, name and full member list as extras, and flags the group as existing, not new.
 */
package com.app.dpw.activity;

import android.content.Intent;
import android.view.View;

class AddMemberClickListener implements View.OnClickListener {
    final GroupSettingActivity.GroupMemberAdapter adapter;

    AddMemberClickListener(GroupSettingActivity.GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.activity, CommuAddGroupChatActivity.class);
        intent.putExtra("extra:group_id", adapter.activity.groupId);
        intent.putExtra("extra:group_name", adapter.activity.groupName);
        intent.putExtra("extra:is_new_group", false);
        intent.putParcelableArrayListExtra("extra:list_data", adapter.activity.members);
        // Starting for a result with request code 256 sends the added members back to the settings
        // activity's onActivityResult under that code.
        adapter.activity.startActivityForResult(intent, 256);
    }
}
