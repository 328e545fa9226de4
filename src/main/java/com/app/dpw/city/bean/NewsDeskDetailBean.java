package com.app.dpw.city.bean;

import com.app.dpw.shop.bean.Article;

import java.util.List;

/** A desk with its articles; checked while it is the highlighted one. */
public class NewsDeskDetailBean {
	public String id;
	public String name;
	public List<Article> article;
	public boolean checked;
}
