/*
 * Merges one page of orders into CityOrderRefundAfterSalesFragment's orders list, then updates its
 * paging state, empty view and adapter; a failure ends the refresh animation and toasts the error.
 */
package com.app.dpw.city.fragment;

import android.view.View;

import com.app.dpw.city.api.CityOrderRequest;
import com.app.dpw.city.bean.CityOrderBean;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

/**
 * 功能：获取本地生活服务商订单列表—成功后回调
 */
class CityOrderListCallback implements CityOrderRequest.OrderListCallback {
    final CityOrderRefundAfterSalesFragment fragment;

    CityOrderListCallback(CityOrderRefundAfterSalesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<CityOrderBean> result) {
        fragment.listView.onRefreshComplete();
        // A refresh drops the previous orders before appending, so it replaces the list instead of
        // extending it.
        if (fragment.isRefreshing && !ListUtils.isEmpty(fragment.orders)) {
            fragment.orders.clear();
        }

        // Only a non-empty page advances page; an empty one sets isEnd and leaves page and the
        // earlier orders as they were.
        if (!ListUtils.isEmpty(result)) {
            fragment.orders.addAll(result);
            fragment.page++;
            fragment.isEnd = false;
        } else {
            fragment.isEnd = true;
        }

        if (ListUtils.isEmpty(fragment.orders)) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyLayout.setVisibility(View.GONE);
        }
        fragment.adapter.setData(fragment.orders);
    }

    @Override
    public void onFailure(String error, int errorNo) {
        fragment.listView.onRefreshComplete();
        ToastUtils.show(fragment.getActivity(), error);
    }

}
