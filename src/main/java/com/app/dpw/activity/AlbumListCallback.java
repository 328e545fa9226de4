package com.app.dpw.activity;

import com.app.dpw.bean.AlbumInfo;
import com.app.dpw.biz.GetAlbumListBiz;
import com.app.library.utils.ToastUtils;

import java.util.List;

class AlbumListCallback implements GetAlbumListBiz.AlbumListLoadCallback {
    final CommunicationOtherMomentsActivity activity;

    AlbumListCallback(CommunicationOtherMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<AlbumInfo> albumInfos) {
        // The loading dialog is closed on both outcomes.
        this.activity.dismissLoadingDialog();
        // Only the first album's id is used for the cover request.
        this.activity.coverRequest.request(albumInfos.get(0).id);
    }

    @Override
    public void onFailure(String msg, int code) {
        this.activity.dismissLoadingDialog();
        ToastUtils.show(this.activity, msg);
    }
}
