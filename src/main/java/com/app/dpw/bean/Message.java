package com.app.dpw.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/** A leave-message of a thread between two members: who wrote it, what, and when. */
public class Message {
	private String id;
	private String member_id;
	private String content;
	private String time;

	public String getId() {
		return id;
	}

	public String getMember_id() {
		return member_id;
	}

	public String getContent() {
		return content;
	}

	/** When it was written, in milliseconds; 0 when the server's time can't be read. */
	public long getTime() {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		} catch (ParseException | NullPointerException e) {
			return 0;
		}
	}
}
