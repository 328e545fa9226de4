package com.app.dpw.shop.bean;

import java.math.BigDecimal;

/**
 * One of a shop's goods: its prices (goods_pay_price for discount or card goods), and the number
 * of it in the cart (goods_num).
 */
public class Goods {
	public String goods_id;
	public String goods_name;
	public BigDecimal goods_price;
	public BigDecimal goods_pay_price;
	public String discount;
	public String card;
	public int goods_num;
	public boolean checked;
}
