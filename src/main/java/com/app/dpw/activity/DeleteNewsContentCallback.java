package com.app.dpw.activity;

import com.app.dpw.request.LikeRequest;
import com.app.library.utils.ToastUtils;

/**
 * Reloads the detail and shows a fixed toast after a delete succeeds; failure shows the server message.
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
        // Reloads the detail; runs only when memberId and momentsId are both non-empty.
        if(activity.momentsId != null && !activity.momentsId.isEmpty() && activity.memberId != null && !activity.memberId.isEmpty())
            activity.newsDetailRequest.request(activity.memberId, activity.momentsId);
        ToastUtils.show(activity, "\u5220\u9664\u6210\u529F");
    }

    @Override
    public void onFailure(String msg, int code)
    {
        ToastUtils.show(activity, msg);
    }
}
