package com.app.dpw.city.bean;

/** The signed-in member's wallet: its balance, and whether a pay password is set ("1"). */
public class WalletBean {
	public String balance;
	public String has_pay_password;
}
