/*
 * Loads the album list result into the album screen. A non-empty list replaces albumList, goes to
 * the adapter and refreshes the view. An empty list hides the grid and shows the no-data text, and
 * a failure shows its message as a toast.
 */
package com.app.dpw.activity;

import android.view.View;

import com.app.dpw.R;
import com.app.dpw.api.AlbumInfoApi;
import com.app.dpw.bean.AlbumInfo;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

/**
 * 描 述：查询个人相册结果回调
 */
class RongAlbumCallback implements AlbumInfoApi.AlbumInfoCallback {

    final RongAlbumActivity activity;

    RongAlbumCallback(RongAlbumActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(List<AlbumInfo> lists) {
        if (!ListUtils.isEmpty(lists)) {
            activity.albumList.clear();
            activity.albumList.addAll(lists);
            // The adapter is given the server list itself rather than albumList, though both now
            // hold the same items.
            activity.albumAdapter.setDataSource(lists);
            activity.refreshView();
        } else {
            activity.albumGrid.setVisibility(View.GONE);
            activity.findViewById(R.id.no_data_tv).setVisibility(
                    View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(activity, msg);
    }

}
