/*
 * Stores a loaded member's name and avatar on the conversation list screen, then hands that same
 * UserInfo to the chat kit's user cache so chats show the current name and picture.
 */
package com.app.dpw.activity;

import android.net.Uri;
import android.util.Log;

import com.app.dpw.bean.Member;
import com.app.dpw.biz.UserInfoRequest;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/** Keeps a member's name and avatar, once loaded, on the conversation list and in the chat kit. */
class UserInfoFetchCallback implements UserInfoRequest.Callback {
    final ConversationListDynamicActivtiy activity;

    UserInfoFetchCallback(ConversationListDynamicActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Member member) {
        // A null name or avatar becomes "", because Uri.parse below throws on null; an empty
        // avatar gives an empty Uri.
        activity.userName = member.nickname == null ? "" : member.nickname;
        activity.portraitUri = member.avatar == null ? "" : member.avatar;
        activity.userInfo = new UserInfo(member.member_id, activity.userName, Uri.parse(activity.portraitUri));
        RongIM.getInstance().refreshUserInfoCache(activity.userInfo);
    }

    @Override
    public void onFailure(String msg, int code) {
        // A failure is only logged, and the screen keeps whatever values it had.
        Log.e("UserInfoFetchCallback", msg);
    }
}
