/*
 * Hands the order to PayClient's shared pay with the way "wxpay". The order number, notify url and
 * listener come from its setters.
 */
package com.app.dpw.pay;

import android.app.Activity;

/**
 * Pays an order through 微信支付.
 */
public class WxPayClient extends PayClient {

	public WxPayClient(Activity activity) {
		super(activity);
	}

	@Override
	public void pay(String subject, String body, String price) {
		pay("wxpay", subject, body, price);
	}
}
