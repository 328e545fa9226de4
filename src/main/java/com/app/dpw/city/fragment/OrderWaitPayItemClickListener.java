package com.app.dpw.city.fragment;

import android.content.Intent;

import com.app.dpw.city.adapter.OrderAdapter;
import com.app.dpw.city.activity.CityOrderDetailActivity;
import com.app.dpw.city.bean.CityOrderBean;

/**
 * Class: OrderWaitPayItemClickListener
 * Description: 待支付订单列表条目点击
 */
class OrderWaitPayItemClickListener implements OrderAdapter.OrderItemClickListener {
    final CityOrderWaitPayFragment fragment;
    OrderWaitPayItemClickListener(CityOrderWaitPayFragment fragment){
        this.fragment = fragment;
    }
    /**
     * position indexes fragment.orders, and stateButton is not used. The chosen bean goes to the
     * detail screen under the key "extra:orderItem".
     */
    @Override
    public void onItemClick(int position, int stateButton) {
        CityOrderBean bean = fragment.orders.get(position);
        Intent intent = new Intent(fragment.getActivity(), CityOrderDetailActivity.class);
        intent.putExtra("extra:orderItem", bean);
        fragment.startActivity(intent);
    }
}
