package com.app.dpw.bean;

/**
 * A member as the signed-in member sees it: whether it is on the signed-in member's blacklist
 * ("1") and a friend ("1"), and the chat settings kept for it ("1" on, "0" off).
 */
public class MemberDetail {
	public Member member;
	public String black_status;
	public String is_friend;
	public String chat_top;
	public String msg_notice;
}
