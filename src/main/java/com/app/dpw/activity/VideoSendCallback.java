/*
 * Finishes a video upload started from RongRecordActivity. When isRelease is false and RongIM is
 * connected, it builds a RongVideoMessage with the uploaded video and thumbnail URLs and sends it
 * to the target conversation. When isRelease is true, it opens CommunicationReleaseMovieActivity
 * with both URLs and clears the recorder. The activity finishes in both cases; failure only hides
 * progress and shows the error.
 */
package com.app.dpw.activity;

import android.content.Intent;

import com.app.dpw.biz.UploadVideoBiz;
import com.app.dpw.widget.RongVideoMessage;
import com.app.library.utils.ToastUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class VideoSendCallback implements UploadVideoBiz.Callback {

    final RongRecordActivity activity;

    VideoSendCallback(RongRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String videoUrl, String thumbnailUrl) {
        activity.hideProgress();

        if (!activity.isRelease) {
            // When RongIM is not connected, nothing is sent, but the activity still finishes
            // below.
            if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {//当前连接成功
                String targetId = activity.getIntent().getStringExtra("extra:target_id");//对方ID
                // The type extra defaults to 0 when absent.
                int type = activity.getIntent().getIntExtra("extra:rong_comversation_type", 0);
                // The sender id comes from RongContext's current user, and the receiver is the
                // targetId extra.
                RongVideoMessage rongVideoMessage = RongVideoMessage.obtain(RongContext.getInstance().getCurrentUserInfo().getUserId(), targetId, thumbnailUrl, videoUrl);
                Conversation.ConversationType conversationType;
                // Type 1 selects a group conversation; 0 or any other value sends privately.
                if (type == 1) {
                    conversationType = Conversation.ConversationType.GROUP;
                } else {
                    conversationType = Conversation.ConversationType.PRIVATE;
                }
                RongIM.getInstance().getRongIMClient().sendMessage(conversationType, targetId,
                        rongVideoMessage, null, null, new VideoSendResultCallback(this));
            }
        } else {
            Intent intent = new Intent(activity, CommunicationReleaseMovieActivity.class);
            intent.putExtra("extra:thumbnail", thumbnailUrl);
            intent.putExtra("extra:url", videoUrl);
            activity.startActivity(intent);
            activity.recorder.clearRecord();
        }
        // The screen closes right after the send is started or the release page is opened, without
        // waiting for RongIM's result.
        activity.finish();
    }

    @Override
    public void onFailure(String errorMessage) {
        // On failure the recorder is not cleared and the screen stays open.
        activity.hideProgress();
        ToastUtils.show(activity, errorMessage);
    }
}
