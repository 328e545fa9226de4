/*
 * Reports deleting the moment shown on the detail screen: success shows a fixed toast and closes
 * the screen; failure shows the server's message and stays.
 */
package com.app.dpw.activity;

import com.app.dpw.request.ReplyRequest;
import com.app.library.utils.ToastUtils;

class DeleteMomentsFinishCallback
    implements ReplyRequest.Callback
{
    final CommunicationMomentsNewsDetailActivity activity;

    DeleteMomentsFinishCallback(CommunicationMomentsNewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result)
    {
        ToastUtils.show(activity, "\u5220\u9664\u670B\u53CB\u5708\u6210\u529F");
        // Closing the screen returns to whatever started it, as the viewed moment no longer
        // exists.
        activity.finish();
    }

    @Override
    public void onFailure(String msg, int code)
    {
        ToastUtils.show(activity, msg);
    }
}
