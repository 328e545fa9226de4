/*
 * Passes a loaded moment detail to the activity for display; a failed load is ignored, with no
 * message shown and the screen left as it was.
 */
package com.app.dpw.activity;

import com.app.dpw.request.NewsDetailRequest;
import com.app.dpw.bean.MomentsNewsDetailsBean;

class MomentsNewsDetailCallback
    implements NewsDetailRequest.Callback
{
    final CommunicationMomentsNewsDetailActivity activity;

    MomentsNewsDetailCallback(CommunicationMomentsNewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MomentsNewsDetailsBean detailsBean)
    {
        activity.showNewsDetail(detailsBean);
    }

    @Override
    public void onFailure(String msg, int code)
    {
    }
}
