package com.app.dpw.shop.bean;

import com.google.gson.annotations.SerializedName;

/** An article of a news home. */
public class Article {
	/** The server's id of the article. */
	@SerializedName(value = "article_id", alternate = "id")
	public String article_id;
	public String title;
	public String content;
	public String time;
}
