package com.app.dpw.city.fragment;

import android.view.View;

import com.app.dpw.city.api.CityOrderRequest;
import com.app.dpw.city.bean.CityOrderBean;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

/**
 * 待发货订单回调: a refresh replaces the orders, a later page is appended; page advances only for
 * a page with rows, and an empty page marks the end.
 */
class WaitDeliveryOrderListCallback implements CityOrderRequest.OrderListCallback {
	final CityOrderWaitDeliveryFragment fragment;

	WaitDeliveryOrderListCallback(CityOrderWaitDeliveryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(List<CityOrderBean> results) {
		fragment.listView.onRefreshComplete();
		if (fragment.isRefreshing && !ListUtils.isEmpty(fragment.orders)) {
			fragment.orders.clear();
		}
		if (ListUtils.isEmpty(results)) {
			fragment.isEnd = true;
		} else {
			fragment.orders.addAll(results);
			fragment.page += 1;
			fragment.isEnd = false;
		}
		fragment.emptyLayout.setVisibility(ListUtils.isEmpty(fragment.orders) ? View.VISIBLE : View.GONE);
		fragment.adapter.setData(fragment.orders);
	}

	@Override
	public void onFailure(String msg, int code) {
		fragment.listView.onRefreshComplete();
		ToastUtils.show(fragment.getActivity(), msg);
	}
}
