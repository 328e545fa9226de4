package com.app.dpw.bean;

/**
 * A member that p_member_id brought in, registered at regtime.
 */
public class PromotionRecord {
	public String member_id;
	public String p_member_id;
	public String phone;
	public String regtime;
	public String status;
}
