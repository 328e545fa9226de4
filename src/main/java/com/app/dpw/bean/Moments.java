package com.app.dpw.bean;

import java.util.List;

/** A moment of the feed (mid is its id), with its pictures, replies and likes. */
public class Moments {
	public String mid;
	public String member_id;
	public String nickname;
	public String avatar;
	public String content;
	public List<MomentsNewsDetailsBean.ImagesBean> images;
	public String movie;
	public String movie_pic;
	public String location;
	public String time;
	public List<Replay> reply;
	public List<Member> likes;
}
