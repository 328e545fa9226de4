package com.app.dpw.city.bean;

import java.util.List;

/** A shop's goods by category, and its promotion (activity) with its items. */
public class GoodsList {
	public List<GoodsClass> goodslist;
	public Activity activity;

	public static class Activity {
		public String title;
		public List<String> items;
	}
}
