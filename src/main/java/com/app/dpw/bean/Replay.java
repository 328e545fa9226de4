package com.app.dpw.bean;

/** A comment on a moment, or a reply to the member reply_member_id. */
public class Replay {
	public String id;
	public String mid;
	public String member_id;
	public String nickname;
	public String msg;
	public String reply_member_id;
	public String reply_nickname;
	public String time;
}
