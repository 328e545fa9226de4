/*
 * Fills the shop list in RongPersonWorkActivity from a MyShopsBiz result. A non-empty list goes to
 * the adapter and the list is shown. An empty or null list shows the no-data layout instead.
 * Failure only shows a toast.
 */
package com.app.dpw.activity;

import android.view.View;

import com.app.dpw.R;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.dpw.shop.biz.MyShopsBiz;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

class ShopsLoadCallback implements MyShopsBiz.Callback {

    final RongPersonWorkActivity activity;

    ShopsLoadCallback(RongPersonWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<MyShopsBean> data) {
        // dataLoaded is set in both callbacks, so it records that a reply arrived, not that it
        // succeeded.
        activity.dataLoaded = true;
        if (ListUtils.isEmpty(data)) {
            activity.findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
            activity.shopList.setVisibility(View.GONE);
        } else {
            activity.adapter.setData(data);
            activity.shopList.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.no_data_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String errorMessage, int statusCode) {
        // On failure, the visibility of the list and the no-data layout is left as it was.
        activity.dataLoaded = true;
        ToastUtils.show(activity, errorMessage);
    }
}
