package com.app.dpw.city.bean;

/** A news home's own detail: its name, introduction, address and phone. */
public class NewsDeskDetailsBean {
	public String id;
	public String name;
	public String intro;
	public String address;
	public String phone;
}
