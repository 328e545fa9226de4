/*
 * Confirm button for handing group ownership to the chosen member. It sends the transfer request
 * for the activity's group and then closes the dialog.
 */
package com.app.dpw.activity;

import android.content.DialogInterface;

import com.app.dpw.bean.CommunicationUser;

class GroupOwnerTransferConfirmListener implements DialogInterface.OnClickListener {
    final CommunicationMyGroupAllPeopleAcitvity activity;
    final CommunicationUser user;

    GroupOwnerTransferConfirmListener(CommunicationMyGroupAllPeopleAcitvity activity, CommunicationUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectedUser has to be set before the request, because the success callback reads it to
        // name the new owner.
        this.activity.selectedUser = this.user;
        this.activity.transferRequest.request(this.activity.groupId, this.user.getId());
        dialog.dismiss();
    }
}
