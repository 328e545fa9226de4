/*
 * Binds order rows: store, goods, amount with a "¥" sign, and a state button. The adapter itself
 * is the click listener for every row's button. It reads the row's position back from the button's
 * tag and passes it on to the OrderItemClickListener set by setListener.
 */
package com.app.dpw.city.adapter;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.city.bean.CityOrderBean;
import com.app.library.adapter.BaseListAdapter;

/**
 * The rows of an order list; a row's state button tells the listener its position.
 */
public class OrderAdapter extends BaseListAdapter<CityOrderBean> implements View.OnClickListener {
	/**
	 * Null until setListener is called; clicks before then are dropped.
	 */
	private OrderItemClickListener listener;

	public OrderAdapter(Context context) {
		super(context);
	}

	public void setData(List<CityOrderBean> orders) {
		setDataSource(orders);
	}

	public void setListener(OrderItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as is, and every field below is set again, so no stale text
		// stays.
		if (view == null) {
			view = inflater.inflate(R.layout.city_order_item, parent, false);
		}
		CityOrderBean order = getItem(position);
		((TextView) view.findViewById(R.id.order_store_tv)).setText(order.store_name);
		((TextView) view.findViewById(R.id.order_goods_tv)).setText(order.goods_name);
		((TextView) view.findViewById(R.id.order_amount_tv)).setText("¥" + order.order_amount);
		TextView state = (TextView) view.findViewById(R.id.order_state_btn);
		// Status "1" gets the city_order_to_pay text, and every other status gets city_order_view.
		state.setText("1".equals(order.order_status) ? R.string.city_order_to_pay : R.string.city_order_view);
		// The tag is reset on every bind, so a recycled row's button reports its new position, not
		// the old one.
		state.setTag(position);
		state.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// The id passed on is the clicked view's own, which here is always order_state_btn,
			// since only that button gets this listener.
			listener.onItemClick((Integer) v.getTag(), v.getId());
		}
	}

	public interface OrderItemClickListener {
		/**
		 * stateButton receives the clicked view's id.
		 */
		void onItemClick(int position, int stateButton);
	}
}
