package com.app.dpw.oa.bean;

/**
 * One entry of an approval's track: who did what (submitted, approved, rejected, commented), and when.
 */
public class ApproveTrackListBean {
	public String id;
	public String member_id;
	public String member_name;
	public String content;
	public String time;
}
