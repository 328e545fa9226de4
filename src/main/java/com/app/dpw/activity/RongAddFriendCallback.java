/*
 * After the server accepts a friend request, shows a confirmation toast, sends event 71 through
 * the activity and closes the screen. On failure only the server message is shown.
 */
package com.app.dpw.activity;

import com.app.dpw.api.FriendRequestApi;
import com.app.library.utils.ToastUtils;

/**
 * 描 述：好友申请结果回调
 */
class RongAddFriendCallback implements FriendRequestApi.FriendRequestCallback {

    final RongAddFriendSayHelloActivity activity;

    RongAddFriendCallback(RongAddFriendSayHelloActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess() {
        ToastUtils.show(activity, "好友申请已发送");
        activity.sendEvent(71);
        activity.finish();
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(activity, msg);
    }

}
