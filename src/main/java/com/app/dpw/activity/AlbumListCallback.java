package com.app.dpw.activity;

import com.app.dpw.bean.AlbumInfo;
import com.app.dpw.request.CoverUploadRequest;
import com.app.library.utils.ToastUtils;

import java.util.List;

class AlbumListCallback implements CoverUploadRequest.AlbumListLoadCallback {
    final CommunicationOtherMomentsActivity activity;

    AlbumListCallback(CommunicationOtherMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<AlbumInfo> albumInfos) {
        // The loading dialog is closed on both outcomes.
        this.activity.hideLoading();
        // Only the first album's id is used for the cover request; an empty list sets no cover.
        if (!albumInfos.isEmpty())
            this.activity.coverRequest.request(albumInfos.get(0).id);
    }

    @Override
    public void onFailure(String msg, int code) {
        this.activity.hideLoading();
        ToastUtils.show(this.activity, msg);
    }
}
