/*
 * Opens CityOrderDetailActivity for an order tapped in CityOrderWaitAcceptFragment, passing the
 * order bean under "extra:orderItem".
 */
package com.app.dpw.city.fragment;

import android.content.Intent;

import com.app.dpw.city.adapter.OrderAdapter;
import com.app.dpw.city.activity.CityOrderDetailActivity;
import com.app.dpw.city.bean.CityOrderBean;

/**
 * 功能：待接单监听事件
 */
class WaitAcceptOrderItemClickListener implements OrderAdapter.OrderItemClickListener {
    final CityOrderWaitAcceptFragment fragment;

    WaitAcceptOrderItemClickListener(CityOrderWaitAcceptFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * stateButton is not consulted, so every tap opens the detail whatever its value; position
     * must index fragment.orders.
     */
    @Override
    public void onItemClick(int position, int stateButton) {
        CityOrderBean order = fragment.orders.get(position);
        Intent detailIntent = new Intent(fragment.getActivity(), CityOrderDetailActivity.class);
        detailIntent.putExtra("extra:orderItem", order);
        fragment.startActivity(detailIntent);
    }
}
