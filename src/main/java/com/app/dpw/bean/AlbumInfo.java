package com.app.dpw.bean;

/** An uploaded picture: its id on the server and its url. */
public class AlbumInfo {
	public String id;
	public String url;
	/** The album's name, when it is one of a member's albums. */
	public String name;
}
