/*
 * Appends each page of album photos from the server. The pull-to-refresh view is told that loading
 * has finished on success and on failure. A non-empty page is added to photoList and advances
 * page, while an empty page only shows a toast. Either way the adapter is reset to the whole
 * photoList.
 */
package com.app.dpw.activity;

import com.app.dpw.api.AlbumPhotoApi;
import com.app.dpw.bean.AlbumPhoto;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

/**
 * 描 述：服务器获取相册结果回调
 */
class RongAlbumChoiceCallback implements AlbumPhotoApi.AlbumPhotoCallback {

    final RongAlbumChoiceActivity activity;

    RongAlbumChoiceCallback(RongAlbumChoiceActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(List<AlbumPhoto> lists, String keyPosttime) {
        activity.photoListView.onRefreshComplete();
        if (ListUtils.isEmpty(lists)) {
            ToastUtils.show(activity, "暂无更多");
        } else {
            // page advances only when a page actually brought photos.
            activity.page++;
            activity.photoList.addAll(lists);
        }
        activity.photoAdapter.setDataSource(activity.photoList);
    }

    @Override
    public void onFailure(String msg, int code) {
        activity.photoListView.onRefreshComplete();
        ToastUtils.show(activity, msg);
    }

}
