package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** Stand-in for the chat service's grey notice line in a conversation (RongCloud IMLib). */
public class InformationNotificationMessage extends MessageContent {
	private final String message;

	private InformationNotificationMessage(String message) {
		this.message = message;
	}

	public static InformationNotificationMessage obtain(String message) {
		return new InformationNotificationMessage(message);
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return message;
	}
}
