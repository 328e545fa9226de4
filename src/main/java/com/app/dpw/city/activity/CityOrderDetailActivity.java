/*
 * Fills the detail views from the order passed in the intent and, for an order waiting for
 * payment, shows a pay button that opens the payment choice dialog with the order's number and
 * amount.
 */
package com.app.dpw.city.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.city.bean.CityOrderBean;
import com.app.dpw.common.PayDialogHelper;
import com.app.library.activity.BaseActivity;

/**
 * An order's detail, from extra:orderItem; an order that waits for payment ("1") is paid from here.
 */
public class CityOrderDetailActivity extends BaseActivity implements View.OnClickListener {
	private CityOrderBean order;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.city_order_detail_activity);
	}

	@Override
	protected void initViews() {
		findViewById(R.id.order_pay_btn).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The extra must be present: every following line reads the order's fields.
		order = (CityOrderBean) getIntent().getSerializableExtra("extra:orderItem");
		setText(R.id.order_no_tv, order.order_no);
		setText(R.id.order_store_tv, order.store_name);
		setText(R.id.order_goods_tv, order.goods_name);
		setText(R.id.order_amount_tv, "¥" + order.order_amount);
		setText(R.id.order_time_tv, order.time);
		String[] states = getResources().getStringArray(R.array.city_order_states);
		// order_status indexes city_order_states, e.g. status "1" shows the array's second entry;
		// a status at or past the array's end is shown as its raw text.
		int state = Integer.parseInt(order.order_status);
		setText(R.id.order_state_tv, state < states.length ? states[state] : order.order_status);
		// Only status "1" shows the pay button, and onClick is registered on that button alone, so
		// payment starts only for such orders.
		findViewById(R.id.order_pay_btn).setVisibility("1".equals(order.order_status) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The dialog is given the order number and amount; the payment itself happens there.
		new PayDialogHelper(this, order.order_no, order.order_amount).showPayChoiceDialog(true,
				getString(R.string.city_pay_choice));
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}
}
