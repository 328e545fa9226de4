/*
 * Updates the address choice screen when the address list finishes loading. The pull-to-refresh is
 * ended in both outcomes, and a failure toasts the server message.
 */
package com.app.dpw.activity;

import android.view.View;

import com.app.dpw.R;
import com.app.dpw.bean.AddressInfo;
import com.app.dpw.biz.GetAddressListBiz;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

/**
 * 描述: 收货地址加载回调实现
 */
class AddressListCallback implements GetAddressListBiz.AddressListLoadCallback {
    final AddressChoiceActivity activity;

    AddressListCallback(AddressChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<AddressInfo> list) {
        this.activity.addressListView.onRefreshComplete();
        // An empty or missing result shows the blank text and hides the list, and addressList
        // keeps its previous contents.
        if (ListUtils.isEmpty(list)) {
            activity.findViewById(R.id.blank_tv).setVisibility(View.VISIBLE);
            activity.addressListView.setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.blank_tv).setVisibility(View.GONE);
            activity.addressListView.setVisibility(View.VISIBLE);
            // Clearing before addAll replaces the old addresses instead of appending to them, so a
            // reload shows each address once.
            activity.addressList.clear();
            activity.addressList.addAll(list);
        }
        // This runs in both branches and rebinds the adapter to the shared addressList.
        activity.addressAdapter.setDataSource(activity.addressList);
    }

    @Override
    public void onFailure(String msg, int code) {
        activity.addressListView.onRefreshComplete();
        ToastUtils.show(activity, msg);
    }
}
