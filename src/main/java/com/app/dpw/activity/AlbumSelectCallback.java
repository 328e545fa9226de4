package com.app.dpw.activity;

import com.app.dpw.request.CoverUploadRequest;
import com.app.dpw.bean.AlbumInfo;
import com.app.library.utils.ToastUtils;

import java.util.List;

/**
 * After the album list loads, the first album's id is sent to coverAlbumRequest; an empty list sends
 * nothing.
 */
class AlbumSelectCallback
    implements CoverUploadRequest.AlbumListLoadCallback
{
    final CommunicationMomentsActivity activity;

    AlbumSelectCallback(CommunicationMomentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<AlbumInfo> list)
    {
        // The loading indicator is dismissed on both outcomes.
        activity.hideLoading();
        if(!list.isEmpty())
            activity.coverAlbumRequest.request(list.get(0).id);
    }

    @Override
    public void onFailure(String msg, int code)
    {
        activity.hideLoading();
        ToastUtils.show(activity, msg);
    }
}
