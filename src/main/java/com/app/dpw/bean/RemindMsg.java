package com.app.dpw.bean;

/** The new messages about the user's moments: how many, and the avatar of the latest sender. */
public class RemindMsg {
	public int count;
	public String avatar;
}
