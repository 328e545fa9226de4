package com.app.dpw.activity;

import com.app.dpw.request.LikeRequest;
import com.app.library.utils.ToastUtils;

/**
 * Shows a fixed toast after a delete succeeds; failure shows the server message.
 */
class DeleteNewsContentCallback
    implements LikeRequest.Callback
{
    final CommunicationMomentsNewsDetailActivity activity;

    DeleteNewsContentCallback(CommunicationMomentsNewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result)
    {
        // Runs only when commentId and commentContent are both non-empty.
        if(activity.commentContent != null && !activity.commentContent.isEmpty() && activity.commentId != null && !activity.commentId.isEmpty())
            activity.commentSendRequest.request(activity.commentId, activity.commentContent);
        ToastUtils.show(activity, "\u5220\u9664\u6210\u529F");
    }

    @Override
    public void onFailure(String msg, int code)
    {
        ToastUtils.show(activity, msg);
    }
}
