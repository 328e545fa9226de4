package com.app.dpw.bean;

/**
 * The server's payment of an order: where the payment service tells the server that it was paid.
 */
public class PayResult {
	public String order_no;
	public String notify_url;
}
