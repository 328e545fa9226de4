package com.app.dpw.activity;

import android.net.Uri;
import android.util.Log;

import com.app.dpw.bean.Member;
import com.app.dpw.biz.UserInfoRequest;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/** Hands the name and avatar of a system notice's sender, once loaded, to the chat kit. */
class ContactRequestCallback implements UserInfoRequest.Callback {
    final ConversationActivity activity;

    ContactRequestCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Member member) {
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(member.member_id, member.nickname, Uri.parse(String.valueOf(member.avatar))));
    }

    @Override
    public void onFailure(String msg, int code) {
        Log.e("ContactRequestCallback", msg);
    }
}
