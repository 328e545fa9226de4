/*
 * Reports the outcome of a friend request from the shop detail screen. Success shows a fixed
 * "friend request sent" toast and failure shows the server message.
 */
package com.app.dpw.city.fragment;

import com.app.dpw.api.FriendRequestApi;
import com.app.library.utils.ToastUtils;

/**
 * Class: ShopDetailFriendListener
 * Description: 加为好友
 */
class ShopDetailFriendListener implements FriendRequestApi.FriendRequestCallback {
    final CityShopDetailFragment fragment;
    ShopDetailFriendListener(CityShopDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSuccess() {
        ToastUtils.show(fragment.getActivity(), "好友申请已发送");
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(fragment.getActivity(), msg);
    }
}
