package com.app.dpw.oa.bean;

/**
 * A comment on an announcement.
 */
public class OACommentListBean {
	public String id;
	public String member_id;
	public String nickname;
	public String content;
	public String time;
}
