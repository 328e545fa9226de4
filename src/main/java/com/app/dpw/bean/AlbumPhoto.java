package com.app.dpw.bean;

/** A photo of an album: its url and when it was posted. */
public class AlbumPhoto {
	public String id;
	public String url;
	public String time;
}
