package com.app.dpw.bean;

/**
 * A payment, made at paytime by a member that p_member_id brought in, that p_member_id earns from.
 */
public class PromotionIncomeRecord {
	public String member_id;
	public String p_member_id;
	public String phone;
	public String paytime;
	public String status;
}
