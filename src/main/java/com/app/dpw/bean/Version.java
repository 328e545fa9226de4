package com.app.dpw.bean;

/** A release of the app as the server lists it. force "1": the user must update to go on. */
public class Version {
	public int versionCode;
	public String url;
	public String force;
	public String updateContext;
}
