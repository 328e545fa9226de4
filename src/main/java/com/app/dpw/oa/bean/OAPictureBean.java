package com.app.dpw.oa.bean;

/**
 * An uploaded picture: its address.
 */
public class OAPictureBean {
	public String img;
}
