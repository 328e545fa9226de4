package com.app.dpw.city.fragment;

import android.content.Intent;

import com.app.dpw.city.activity.CityOrderDetailActivity;
import com.app.dpw.city.adapter.OrderAdapter;

/**
 * 待评价订单条目点击: opens the order's detail.
 */
class OrderWaitEvaluationItemClickListener implements OrderAdapter.OrderItemClickListener {
	final CityOrderWaitEvaluationFragment fragment;

	OrderWaitEvaluationItemClickListener(CityOrderWaitEvaluationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position, int stateButton) {
		Intent intent = new Intent(fragment.getActivity(), CityOrderDetailActivity.class);
		intent.putExtra("extra:orderItem", fragment.orders.get(position));
		fragment.startActivity(intent);
	}
}
