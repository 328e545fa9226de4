package com.app.dpw.oa.bean;

/**
 * A kind of control that an approval form can hold: its id (numeric) and its name.
 */
public class OAControlListBean {
	public String id;
	public String name;
}
