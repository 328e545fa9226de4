package com.app.dpw.activity;

import android.view.View;

/**
 * Turns the member grid into edit mode and redraws it, so later member taps send removals instead
 * of opening profiles.
 */
class EnableEditClickListener implements View.OnClickListener {
    final GroupSettingActivity.GroupMemberAdapter adapter;

    EnableEditClickListener(GroupSettingActivity.GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        adapter.editMode = true;
        adapter.notifyDataSetChanged();
    }
}
