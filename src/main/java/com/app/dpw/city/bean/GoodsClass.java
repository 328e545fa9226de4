package com.app.dpw.city.bean;

import com.app.dpw.shop.bean.Goods;

import java.util.List;

/** A category of a shop's goods, with its goods; checked while it is the highlighted one. */
public class GoodsClass {
	public String id;
	public String name;
	public List<Goods> goods;
	public boolean checked;
}
