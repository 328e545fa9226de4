package com.app.dpw.city.bean;

import java.util.List;

/** A news home's desks, each with its articles. */
public class NewsDeskDetailListBean {
	public List<NewsDeskDetailBean> newsDeskDetailList;
}
