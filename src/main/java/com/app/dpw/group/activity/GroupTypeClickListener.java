/*
 * Row click handler for ChoiceGroupListActivity's type list. It puts the row's GroupTypeBean into
 * a result Intent under "extra:choice_group_type", sets RESULT_OK and finishes the activity.
 */
package com.app.dpw.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.dpw.group.entity.GroupTypeBean;

class GroupTypeClickListener implements View.OnClickListener {

    final ChoiceGroupListActivity.GroupTypeAdapter adapter;
    final GroupTypeBean groupType;

    GroupTypeClickListener(ChoiceGroupListActivity.GroupTypeAdapter adapter, GroupTypeBean groupType) {
        this.adapter = adapter;
        this.groupType = groupType;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("extra:choice_group_type", groupType);
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }
}
