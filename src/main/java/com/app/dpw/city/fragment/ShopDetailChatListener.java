/*
 * Acts on the chat-permission reply for the shop detail screen. It opens a RongIM private chat
 * with the given manager or shows a refusal toast.
 */
package com.app.dpw.city.fragment;

import com.app.dpw.api.ChatPermissionApi;
import com.app.dpw.city.bean.Manager;
import com.app.library.utils.ToastUtils;

import io.rong.imkit.RongIM;

/**
 * Class: ShopDetailChatListener
 * Description: 聊天权限
 */
class ShopDetailChatListener implements ChatPermissionApi.ChatPermissionCallback {
    final CityShopDetailFragment fragment;
    final Manager manager;
    ShopDetailChatListener(CityShopDetailFragment fragment,Manager manager){
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public void onResult(String result, String memberId) {
        // Only "1" permits chat. Null or anything else shows the message that chatting with
        // strangers is not allowed. The memberId argument is not used.
        if ("1".equals(result)) {
            // If RongIM.getInstance() is null, nothing opens and no message is shown.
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
