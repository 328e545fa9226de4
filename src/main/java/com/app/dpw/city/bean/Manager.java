package com.app.dpw.city.bean;

/** A member who owns or manages a shop or company: the one to chat with or befriend. */
public class Manager {
	public String member_id;
	public String nickname;
}
