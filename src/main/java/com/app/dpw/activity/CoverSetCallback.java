package com.app.dpw.activity;

import com.app.dpw.request.MomentsDeleteRequest;
import com.app.library.utils.ToastUtils;

/**
 * Reports the outcome of setting the moments cover: a fixed toast on success, the server's message
 * on failure.
 */
class CoverSetCallback
    implements MomentsDeleteRequest.Callback
{
    final CommunicationMomentsActivity activity;

    CoverSetCallback(CommunicationMomentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result)
    {
        ToastUtils.show(activity, "\u8BBE\u7F6E\u6210\u529F");
    }

    @Override
    public void onFailure(String msg, int code)
    {
        ToastUtils.show(activity, msg);
    }
}
