package com.app.dpw.city.bean;

import java.io.Serializable;

/**
 * An order of the local life services; order_status "1" waits for payment, "2" for delivery, "3"
 * to be accepted, "4" for a review, "6" is a refund or after-sales case.
 */
public class CityOrderBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String order_no;
	public String store_name;
	public String goods_name;
	public String order_amount;
	public String order_status;
	public String time;
}
