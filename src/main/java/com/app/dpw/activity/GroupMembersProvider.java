/*
 * Supplies a group's members to the chat kit on demand. Each request starts its own members call
 * to the app's server and turns the returned users into chat-kit UserInfo objects.
 */
package com.app.dpw.activity;

import java.util.ArrayList;
import java.util.List;

import android.net.Uri;

import com.app.dpw.api.CommunicationUserApi;
import com.app.dpw.bean.CommunicationUser;
import com.app.library.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/** Answers the chat kit a group's members, from the app's server, for mentions in the group conversation. */
class GroupMembersProvider implements RongIM.IGroupMembersProvider {
    final ConversationActivity activity;

    GroupMembersProvider(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getGroupMembers(String groupId, final RongIM.IGroupMemberCallback callback) {
        // Each call gets its own API object and anonymous callback, so the answer goes to the kit
        // callback of that request.
        new CommunicationUserApi(new CommunicationUserApi.CommunicationUserCallback() {
            @Override
            public void onSuccess(List<CommunicationUser> users) {
                List<UserInfo> members = new ArrayList<UserInfo>();
                for (CommunicationUser user : users) {
                    // Id, nickname and head URL map to UserInfo's id, name and portrait;
                    // String.valueOf gives Uri.parse text even when the URL is null.
                    members.add(new UserInfo(user.getId(), user.getNickname(), Uri.parse(String.valueOf(user.getHeadUrl()))));
                }
                callback.onGetGroupMembersResult(members);
            }

            @Override
            public void onFailure(String msg, int code) {
                // On failure only the toast shows, and the kit's callback gets no answer.
                ToastUtils.show(activity, msg);
            }
        }).requestMembers(groupId);
    }
}
