/*
 * Hands the order to PayClient's shared pay with the way "alipay". The order number, notify url
 * and listener come from PayClient's setters.
 */
package com.app.dpw.pay;

import android.app.Activity;

/**
 * Pays an order through 支付宝.
 */
public class AliPayClient extends PayClient {

	public AliPayClient(Activity activity) {
		super(activity);
	}

	@Override
	public void pay(String subject, String body, String price) {
		pay("alipay", subject, body, price);
	}
}
