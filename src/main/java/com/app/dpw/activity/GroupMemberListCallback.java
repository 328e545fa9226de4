/*
 * Fills the group member screen after the member list loads. It ends the refresh, stores the
 * members, shows the count in the title and binds the adapter.
 */
package com.app.dpw.activity;

import android.text.SpannableStringBuilder;

import com.app.dpw.bean.CommunicationUser;
import com.app.dpw.api.CommunicationUserApi;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

/**
 * 描述: 群成员列表加载回调实现
 */
class GroupMemberListCallback implements CommunicationUserApi.CommunicationUserCallback {
    final CommunicationMyGroupAllPeopleAcitvity activity;

    GroupMemberListCallback(CommunicationMyGroupAllPeopleAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<CommunicationUser> users) {
        // The refresh is ended before the list is checked, so it also ends when the list is empty.
        this.activity.memberListView.onRefreshComplete();
        if (!ListUtils.isEmpty(users)) {
            // members is the full list that the search filter scans and that clearing the search
            // box restores, so it is replaced here before binding.
            this.activity.members.clear();
            this.activity.members.addAll(users);
            // For a list of 12 users the title reads 群成员(12).
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("群成员(");
            ssb.append(String.valueOf(users.size()));
            ssb.append(")");
            this.activity.titleBar.setTitle(ssb.toString());
            this.activity.adapter.setDataSource(users);
        }
    }

    @Override
    public void onFailure(String msg, int code) {
        this.activity.memberListView.onRefreshComplete();
        ToastUtils.show(this.activity, msg);
    }
}
