package com.app.dpw.activity;

import android.net.Uri;
import android.util.Log;

import com.app.dpw.bean.Member;
import com.app.dpw.biz.UserInfoRequest;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/** Hands a member's name and avatar, once loaded, to the conversation screen and the chat kit. */
class UserInfoCallback implements UserInfoRequest.Callback {
    final ConversationActivity activity;

    UserInfoCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Member member) {
        activity.userInfo = new UserInfo(member.member_id, member.nickname, Uri.parse(String.valueOf(member.avatar)));
        RongIM.getInstance().refreshUserInfoCache(activity.userInfo);
    }

    @Override
    public void onFailure(String msg, int code) {
        Log.e("UserInfoCallback", msg);
    }
}
