/*
 * Adds one page of orders waiting for payment to the fragment's list. It updates page and isEnd
 * and shows the empty layout only when no orders remain. A failure ends the refresh and shows the
 * message.
 */
package com.app.dpw.city.fragment;

import android.view.View;

import com.app.dpw.city.api.CityOrderRequest;
import com.app.dpw.city.bean.CityOrderBean;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

/**
 * Class: OrderWaitPayListener
 * Description:  待支付订单回调
 */
class OrderWaitPayListener implements CityOrderRequest.OrderListCallback {
    final CityOrderWaitPayFragment fragment;
    OrderWaitPayListener(CityOrderWaitPayFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(List<CityOrderBean> results) {
        // The refresh indicator stops before any data handling, and onFailure stops it too.
        fragment.listView.onRefreshComplete();
        // A refresh clears the existing orders first, so the arriving page starts a new list.
        if (fragment.isRefreshing) {
            if (!ListUtils.isEmpty(fragment.orders)) {
                fragment.orders.clear();
            }
        }
        // An empty or null page marks the end without moving page. Otherwise the page is appended
        // and page grows by one.
        if (ListUtils.isEmpty(results)) {
            fragment.isEnd = true;
        } else {
            fragment.orders.addAll(results);
            fragment.page += 1;
            fragment.isEnd = false;
        }
        // The check uses the accumulated orders, not just this page.
        if (ListUtils.isEmpty(fragment.orders)) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyLayout.setVisibility(View.GONE);
        }
        fragment.adapter.setData(fragment.orders);
    }

    @Override
    public void onFailure(String msg, int code) {
        fragment.listView.onRefreshComplete();
        ToastUtils.show(fragment.getActivity(), msg);
    }
}
