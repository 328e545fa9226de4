package com.app.dpw.city.bean;

/** A desk (column) of a news home. */
public class NewsDeskBean {
	public String id;
	public String name;
	public String intro;
}
