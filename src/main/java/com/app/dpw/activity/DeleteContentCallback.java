/*
 * Reports a content delete on the moments list: success refreshes the list and shows a fixed
 * toast; failure shows the server's message.
 */
package com.app.dpw.activity;

import com.app.dpw.request.LikeRequest;
import com.app.library.utils.ToastUtils;

class DeleteContentCallback
    implements LikeRequest.Callback
{
    final CommunicationMomentsActivity activity;

    DeleteContentCallback(CommunicationMomentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result)
    {
        activity.onRefresh(activity.momentsListView);
        ToastUtils.show(activity, "\u5220\u9664\u6210\u529F");
    }

    @Override
    public void onFailure(String msg, int code)
    {
        // On failure the list is not refreshed and keeps what it shows.
        ToastUtils.show(activity, msg);
    }
}
