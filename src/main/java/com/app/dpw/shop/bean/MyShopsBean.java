package com.app.dpw.shop.bean;

import java.io.Serializable;

/** One of a member's shops, companies, groups or news desks: its kind (type), id and name. */
public class MyShopsBean implements Serializable {
	public String id;
	public String name;
	/** The company's id, for a company (type 3). */
	public String company_id;
	public int type;
	public String show_in_moments;
}
