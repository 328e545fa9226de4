package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for the chat service's contact notice (RongCloud IMLib), which the app's server sends
 * as a system message: an operation from one user to another, with a text and an extra.
 */
public class ContactNotificationMessage extends MessageContent {
	private final String operation;
	private final String sourceUserId;
	private final String targetUserId;
	private final String message;
	private final String extra;

	private ContactNotificationMessage(String operation, String sourceUserId, String targetUserId, String message,
			String extra) {
		this.operation = operation;
		this.sourceUserId = sourceUserId;
		this.targetUserId = targetUserId;
		this.message = message;
		this.extra = extra;
	}

	public static ContactNotificationMessage obtain(String operation, String sourceUserId, String targetUserId,
			String message, String extra) {
		return new ContactNotificationMessage(operation, sourceUserId, targetUserId, message, extra);
	}

	public String getOperation() {
		return operation;
	}

	public String getSourceUserId() {
		return sourceUserId;
	}

	public String getTargetUserId() {
		return targetUserId;
	}

	public String getMessage() {
		return message;
	}

	public String getExtra() {
		return extra;
	}

	@Override
	public String toString() {
		return message;
	}
}
