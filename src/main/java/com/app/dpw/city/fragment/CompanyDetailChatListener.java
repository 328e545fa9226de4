/*
 * Acts on the chat-permission reply for the company detail screen. It either opens a RongIM
 * private chat with the manager given at construction or shows a refusal toast.
 */
package com.app.dpw.city.fragment;

import com.app.dpw.api.ChatPermissionApi;
import com.app.dpw.city.bean.Manager;
import com.app.library.utils.ToastUtils;

import io.rong.imkit.RongIM;

/**
 * Class: CompanyDetailChatListener
 * Description: 聊天权限
 */
class CompanyDetailChatListener implements ChatPermissionApi.ChatPermissionCallback {
    final CityCompanyDetailFragment fragment;
    final Manager manager;
    CompanyDetailChatListener(CityCompanyDetailFragment fragment,Manager manager){
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public void onResult(String result, String memberId) {
        // Only the exact string "1" permits chat. Null or any other value shows the message that
        // chatting with strangers is not allowed. The memberId argument is not read.
        if ("1".equals(result)) {
            // When RongIM.getInstance() returns null, no chat opens and no message appears.
            if (RongIM.getInstance() != null) {
                RongIM.getInstance().startPrivateChat(fragment.getActivity(), manager.member_id, manager.nickname);
            }
        } else {
            ToastUtils.show(fragment.getActivity(), "您设置了不允许和陌生人聊天");
        }
    }

    /**
     * A failed permission request has no visible effect.
     */
    @Override
    public void onFailure(String msg, int code) {

    }
}
