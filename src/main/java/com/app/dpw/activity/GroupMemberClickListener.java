/*
 * Handles a tap on one group member row and is bound to that member when the row is built.
 */
package com.app.dpw.activity;

import android.content.Intent;
import android.view.View;

import com.app.dpw.bean.CommunicationUser;

class GroupMemberClickListener implements View.OnClickListener {
    final CommunicationMyGroupAllPeopleAcitvity.GroupMemberAdapter adapter;
    final CommunicationUser user;

    GroupMemberClickListener(CommunicationMyGroupAllPeopleAcitvity.GroupMemberAdapter adapter, CommunicationUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // While the screen is in owner-transfer mode, a tap asks to hand ownership to this member
        // instead of opening a profile.
        if (this.adapter.activity.isTransfer) {
            this.adapter.activity.showTransferDialog(this.user);
            return;
        }
        Intent intent;
        // Friends open the regular profile screen and others open the stranger profile. Both
        // screens get the member id in the "extra:member_id" extra.
        if (this.user.getFriend()) {
            intent = new Intent(this.adapter.context, RongPersonDetailActivity.class);
        } else {
            intent = new Intent(this.adapter.context, RongStrangerPersonDetailActivity.class);
        }
        intent.putExtra("extra:member_id", this.user.getId());
        this.adapter.activity.startActivity(intent);
    }
}
