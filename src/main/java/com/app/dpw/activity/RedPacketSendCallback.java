/*
 * Runs after the server accepts a red packet. It builds a RongRedPacketMessage from the packet's
 * id, member id and amount, the note text and the current user's avatar, and sends it in the
 * private RongIM conversation with targetId. RedPacketSendResultCallback then closes the activity
 * when RongIM reports the outcome.
 */
package com.app.dpw.activity;

import android.text.TextUtils;

import com.app.dpw.bean.RedPacket;
import com.app.dpw.biz.SendRedPacketBiz;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.widget.RongRedPacketMessage;
import com.app.library.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class RedPacketSendCallback implements SendRedPacketBiz.Callback {

    final RongSendRedPacketActivity activity;

    RedPacketSendCallback(RongSendRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RedPacket packet) {
        // The fixed greeting is used when the message input is empty; any typed note replaces it.
        String content = "恭喜发财，大吉大利";
        if (!TextUtils.isEmpty(activity.messageInput.getText().toString())) {
            content = activity.messageInput.getText().toString();
        }
        RongRedPacketMessage message = RongRedPacketMessage.obtain(packet.id,
                packet.member_id,
                packet.amount,
                content,
                AccountManager.getInstance().getUserInfo().avatar);
        // The activity stays open until RongIM reports the send result through
        // RedPacketSendResultCallback.
        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE,
                activity.targetId,
                message,
                null,
                null,
                new RedPacketSendResultCallback(this));
    }

    @Override
    public void onFailure(String errorMessage, int statusCode) {
        // The server's refusal (such as a wrong pay password) is shown, and the send state is reset.
        ToastUtils.show(activity, errorMessage);
        activity.resetSendState();
    }
}
