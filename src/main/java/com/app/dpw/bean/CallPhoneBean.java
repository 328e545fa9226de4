package com.app.dpw.bean;

/**
 * The server's answer to a call through the platform: title "ok" when the call is placed,
 * else the title and content of the dialog that tells why not, and the type of the step that
 * opens the way ("1", "2": identity check, "3": membership).
 */
public class CallPhoneBean {
	public String title;
	public String content;
	public String type;
	public String phone;
}
