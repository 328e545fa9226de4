package com.app.dpw.bean;

/** One picture of a home's banner: its url (img), or the local path of one to upload (x2). */
public class Banner {
	public String img;
	public String x2;
}
