package com.app.dpw.bean;

/** A member as the moments show it: name, avatar and the cover of the member's moments. */
public class Member {
	public String member_id;
	public String nickname;
	public String avatar;
	public String cover;
	/** 1 when the member's real name is verified. */
	public int auth;
	/** 0 for an ordinary member, else a VIP. */
	public int vip;
	public String phone;
}
