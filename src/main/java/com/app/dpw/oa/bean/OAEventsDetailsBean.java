/*
 * Carries one company event detail and writes it as five strings, then the picture URL list, then
 * the attachment list. The Parcel constructor that CREATOR calls reads them back in that same
 * order.
 */
package com.app.dpw.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 公司大事件详情
 */

public class OAEventsDetailsBean implements Parcelable {

	public String title;          //string;// 标题
	public String author;        //string;// 作者
	public String content;       //string;// 内容
	public String views;         //string;// 浏览数量
	public String time;          //string;// 发布日期
	public ArrayList<String> pic;          //array;//       图片地址列表
	public ArrayList<OAAnnexBean> file;  //array;//    附件地址列表

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.author);
		dest.writeString(this.content);
		// views comes before time here, unlike in the announcement detail bean, and the Parcel
		// constructor follows this order; the two must change together.
		dest.writeString(this.views);
		dest.writeString(this.time);
		dest.writeStringList(this.pic);
		dest.writeTypedList(this.file);
	}

	public OAEventsDetailsBean() {
	}

	protected OAEventsDetailsBean(Parcel in) {
		this.title = in.readString();
		this.author = in.readString();
		this.content = in.readString();
		this.views = in.readString();
		this.time = in.readString();
		this.pic = in.createStringArrayList();
		// Attachments are rebuilt through OAAnnexBean.CREATOR; a list that was null when written
		// comes back as null.
		this.file = in.createTypedArrayList(OAAnnexBean.CREATOR);
	}

	public static final Creator<OAEventsDetailsBean> CREATOR = new Creator<OAEventsDetailsBean>() {
		@Override
		public OAEventsDetailsBean createFromParcel(Parcel source) {
			return new OAEventsDetailsBean(source);
		}

		@Override
		public OAEventsDetailsBean[] newArray(int size) {
			return new OAEventsDetailsBean[size];
		}
	};
}
