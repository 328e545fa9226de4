package com.app.dpw.oa.bean;

import java.util.List;

/**
 * Work logs (reports): type 1 daily, 2 weekly, 3 monthly, each with its replies.
 */
public class OAReportListBean {

	public List<Report> data;

	public static class Report {
		public String id;
		public String type;
		public String content;
		public String member_name;
		public String time;
		public List<Reply> report_reply;
	}

	public static class Reply {
		public String id;
		public String member_name;
		public String reply_to;
		public String content;
		public String time;
	}
}
