/*
 * Carries the fields of one announcement detail and turns them into an Android Parcel so the
 * object can pass between components, then rebuilds it on the other side. writeToParcel and the
 * Parcel constructor must follow the same order: six strings, then the picture string list, then
 * the attachment list. CREATOR is the entry point the platform calls to read it back.
 */
package com.app.dpw.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 公司公告详情
 */

public class OAAnnouncementDetailsBean implements Parcelable {

	public String  title;          			//string;//    标题
	public String  author;        			//string;// 作者
	public String  content;       			//string;// 内容
	public String  time;          			//string;// 时间
	public String  views;         			//string;// 阅读数量
	public String  comment_count; 			//string;// 评论数量
	public ArrayList<String> pic;          //array;//       图片地址列表
	public ArrayList<OAAnnexBean> file; //array;//    附件地址列表

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.author);
		dest.writeString(this.content);
		dest.writeString(this.time);
		dest.writeString(this.views);
		dest.writeString(this.comment_count);
		// A null list is written as a -1 marker, which createStringArrayList turns back into null
		// rather than an empty list.
		dest.writeStringList(this.pic);
		dest.writeTypedList(this.file);
	}

	public OAAnnouncementDetailsBean() {
	}

	protected OAAnnouncementDetailsBean(Parcel in) {
		this.title = in.readString();
		this.author = in.readString();
		this.content = in.readString();
		this.time = in.readString();
		this.views = in.readString();
		this.comment_count = in.readString();
		this.pic = in.createStringArrayList();
		this.file = in.createTypedArrayList(OAAnnexBean.CREATOR);
	}

	public static final Creator<OAAnnouncementDetailsBean> CREATOR = new Creator<OAAnnouncementDetailsBean>() {
		@Override
		public OAAnnouncementDetailsBean createFromParcel(Parcel source) {
			return new OAAnnouncementDetailsBean(source);
		}

		@Override
		public OAAnnouncementDetailsBean[] newArray(int size) {
			return new OAAnnouncementDetailsBean[size];
		}
	};
}
