package com.app.dpw.activity;

import android.net.Uri;
import android.util.Log;

import com.app.dpw.bean.Group;
import com.app.dpw.biz.GroupInfoRequest;

import io.rong.imkit.RongIM;

/** Hands a group's name and avatar, once loaded, to the chat kit for the conversation list. */
class GroupInfoFetchCallback implements GroupInfoRequest.Callback {
    final ConversationListDynamicActivtiy activity;

    GroupInfoFetchCallback(ConversationListDynamicActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Group group) {
        RongIM.getInstance().refreshGroupInfoCache(new io.rong.imlib.model.Group(group.group_id, group.group_name, Uri.parse(String.valueOf(group.avatar))));
    }

    @Override
    public void onFailure(String msg, int code) {
        Log.e("GroupInfoFetchCallback", msg);
    }
}
