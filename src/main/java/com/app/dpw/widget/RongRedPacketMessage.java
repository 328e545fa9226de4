package com.app.dpw.widget;

import io.rong.imlib.model.MessageContent;

/** The app's red-packet chat message: the packet that the server paid, its greeting and the sender's avatar. */
public class RongRedPacketMessage extends MessageContent {
	public String id;
	public String memberId;
	public String amount;
	public String content;
	public String avatar;

	public static RongRedPacketMessage obtain(String id, String memberId, String amount, String content, String avatar) {
		RongRedPacketMessage message = new RongRedPacketMessage();
		message.id = id;
		message.memberId = memberId;
		message.amount = amount;
		message.content = content;
		message.avatar = avatar;
		return message;
	}

	@Override
	public String toString() {
		return "[红包] " + content;
	}
}
