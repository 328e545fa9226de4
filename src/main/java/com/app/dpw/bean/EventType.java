package com.app.dpw.bean;

/** The kind of page that a banner or a notice leads to, by the server's code. */
public class EventType {
	public final int code;

	private EventType(int code) {
		this.code = code;
	}

	public static EventType getCode(int code) {
		return new EventType(code);
	}
}
