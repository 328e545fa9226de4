package io.rong.imlib.model;

/**
 * Stand-in for the chat service's typing notice (RongCloud IMLib): who is typing, and the class
 * name of the message body being typed.
 */
public class TypingStatus {
	private final String userId;
	private final String typingContentType;

	public TypingStatus(String userId, String typingContentType) {
		this.userId = userId;
		this.typingContentType = typingContentType;
	}

	public String getUserId() {
		return userId;
	}

	public String getTypingContentType() {
		return typingContentType;
	}
}
