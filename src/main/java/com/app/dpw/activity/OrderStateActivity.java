/*
 * Shows one line of text about the payment, picked in initData from the intent, and initViews has
 * nothing to set up.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.library.activity.BaseActivity;

/**
 * Tells how a payment ended: extra:pay_state true when it was paid.
 */
public class OrderStateActivity extends BaseActivity {

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.order_state_activity);
	}

	@Override
	protected void initViews() {
	}

	/**
	 * A missing extra reads as false, so the failure text shows unless the caller passes true.
	 */
	@Override
	protected void initData() {
		((TextView) findViewById(R.id.pay_state_tv)).setText(getIntent().getBooleanExtra("extra:pay_state", false)
				? R.string.city_pay_success : R.string.city_pay_failed);
	}
}
