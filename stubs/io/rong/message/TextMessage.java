package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** Stand-in for the chat service's text message (RongCloud IMLib). */
public class TextMessage extends MessageContent {
	private final String content;

	private TextMessage(String content) {
		this.content = content;
	}

	public static TextMessage obtain(String content) {
		return new TextMessage(content);
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return content;
	}
}
