package com.app.dpw.bean;

/** A group's announcement, with its author's name and avatar. */
public class GroupAnnouncementBean {
	public String id;
	public String group_id;
	public String avatar;
	public String nickname;
	public String time;
	public String content;
}
