package com.app.dpw.bean;

import java.io.Serializable;

/** A shipping address of the member: who takes it, the phone and the address. */
public class AddressInfo implements Serializable {
	public String id;
	public String name;
	public String phone;
	public String address;
}
