package com.app.dpw.bean;

/** A red packet that the server paid out of the sender's wallet. */
public class RedPacket {
	public String id;
	public String member_id;
	public String amount;
}
