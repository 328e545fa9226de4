package com.app.dpw.oa.bean;

/**
 * A permission of the company's OA.
 */
public class OAPermissionListBean {

	public String id;
	public String name;
}
