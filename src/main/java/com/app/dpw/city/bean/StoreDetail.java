package com.app.dpw.city.bean;

import com.app.dpw.bean.Banner;

import java.util.ArrayList;

/** A shop, company or group's (社团) home: its name, introduction, address, hours and phone. */
public class StoreDetail {
	public String id;
	public String name;
	public String intro;
	public String address;
	public String business_hours;
	public String phone;
	public String logo;
	/** Its owner, whom a visitor may ask to be a friend, and its manager, whom a visitor may chat with. */
	public Manager owner;
	public Manager manager;
	public ArrayList<Banner> banners;
}
