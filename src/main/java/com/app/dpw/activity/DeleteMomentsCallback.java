/*
 * Reports deleting a whole moment from the moments list: success refreshes the list and shows a
 * fixed toast; failure shows the server's message.
 */
package com.app.dpw.activity;

import com.app.dpw.request.ReplyRequest;
import com.app.library.utils.ToastUtils;

class DeleteMomentsCallback
    implements ReplyRequest.Callback
{
    final CommunicationMomentsActivity activity;

    DeleteMomentsCallback(CommunicationMomentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result)
    {
        activity.onRefresh(activity.momentsListView);
        ToastUtils.show(activity, "\u5220\u9664\u670B\u53CB\u5708\u6210\u529F");
    }

    @Override
    public void onFailure(String msg, int code)
    {
        // On failure the list is not refreshed.
        ToastUtils.show(activity, msg);
    }
}
