package com.app.dpw.oa.bean;

/**
 * A task: released by member_id (member_name) to executor_id (executor_name), with the members
 * that take part (participants, names) and the one it is copied to (notice_name). Status "4" is
 * confirmed by the executor.
 */
public class OATaskListBean {

	public String id;
	public String title;
	public String content;
	public String status;
	public String member_id;
	public String member_name;
	public String executor_id;
	public String executor_name;
	public String participants;
	public String notice_name;
	public String time;
}
