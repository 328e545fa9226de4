package com.app.dpw.bean;

/** The signed-in member as the server's login answers it. */
public class UserInfo {
	public String member_id;
	public String nickname;
	public String avatar;
	public String phone;
	public String token;
	public String rong_token;
}
