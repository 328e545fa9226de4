/*
 * Handles the reply to a member-removal request from group settings; a failure only toasts the
 * server message.
 */
package com.app.dpw.activity;

import com.app.dpw.api.DeleteMembersApi;
import com.app.dpw.bean.CommunicationUser;
import com.app.library.utils.ToastUtils;

import java.util.List;

class DeleteMembersCallback implements DeleteMembersApi.DeleteMembersCallback {
    final GroupSettingActivity activity;

    DeleteMembersCallback(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteFailed(String msg, int code)
    {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onMembersDeleted(List<CommunicationUser> list)
    {
        ToastUtils.show(activity, "删除成功");
        // Removes the members the activity staged in removedMembers before sending the request,
        // not the returned list, then redraws the grid so the removed cells disappear.
        activity.members.removeAll(activity.removedMembers);
        activity.memberAdapter.notifyDataSetChanged();
    }
}
