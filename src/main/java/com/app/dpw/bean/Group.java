package com.app.dpw.bean;

/** A chat group of the app's server. */
public class Group {
	public String group_id;
	public String group_name;
	public String avatar;
}
