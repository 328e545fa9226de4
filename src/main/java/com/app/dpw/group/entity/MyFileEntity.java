package com.app.dpw.group.entity;

/** A file kept in a group: its id, name, who put it there and when. */
public class MyFileEntity {
	public String fileId;
	public String name;
	public String nickname;
	public String time;
}
