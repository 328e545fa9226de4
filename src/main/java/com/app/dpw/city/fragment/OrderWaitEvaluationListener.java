/*
 * Merges a page of orders waiting for evaluation into the fragment's list. It tracks the page
 * counter and the end-of-data flag and switches the empty view. A failure stops the refresh
 * indicator and shows a toast.
 */
package com.app.dpw.city.fragment;

import android.view.View;

import com.app.dpw.city.api.CityOrderRequest;
import com.app.dpw.city.bean.CityOrderBean;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

/**
 * Class: OrderWaitEvaluationListener
 * Description: 待评价 回调
 */
class OrderWaitEvaluationListener implements CityOrderRequest.OrderListCallback {
    final CityOrderWaitEvaluationFragment fragment;
    OrderWaitEvaluationListener(CityOrderWaitEvaluationFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(List<CityOrderBean> results) {
        // The pull-to-refresh indicator is stopped on both success and failure.
        fragment.listView.onRefreshComplete();
        // During a refresh the old orders are dropped, so the new page replaces them instead of
        // being appended.
        if (fragment.isRefreshing) {
            if (!ListUtils.isEmpty(fragment.orders)) {
                fragment.orders.clear();
            }
        }
        // A null or empty page sets isEnd and leaves page as it is. A non-empty page is appended
        // and advances page by one.
        if (ListUtils.isEmpty(results)) {
            fragment.isEnd = true;
        } else {
            fragment.orders.addAll(results);
            fragment.page += 1;
            fragment.isEnd = false;
        }
        // The empty view follows the whole accumulated list, so an empty later page keeps earlier
        // orders on screen.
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
