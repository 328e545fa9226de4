/*
 * Models one page of announcement list results: a count string and a list of Data items, each of
 * which is itself Parcelable. The outer writeToParcel writes the count and then hands each item to
 * Data.writeToParcel through writeTypedList. Reading goes back through Data.CREATOR in the same
 * order, so any field added to Data must be added at the same position in both its writer and its
 * Parcel constructor.
 */
package com.app.dpw.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 公司公告列表
 */

public class OAAnnouncementListBean implements Parcelable {

	public String count;
	public ArrayList<Data> data;

	public static class Data implements Parcelable {

		public String id;
		public String member_id;
		public ArrayList<String> pic;
		public String title;
		public String author;
		public String time;
		public String is_new;
		public String content;
		public String body;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.id);
			dest.writeString(this.member_id);
			// pic sits between member_id and title, so the reader must call createStringArrayList
			// at exactly this point or every later string shifts by one slot.
			dest.writeStringList(this.pic);
			dest.writeString(this.title);
			dest.writeString(this.author);
			dest.writeString(this.time);
			dest.writeString(this.is_new);
			dest.writeString(this.content);
			dest.writeString(this.body);
		}

		public Data() {
		}

		protected Data(Parcel in) {
			this.id = in.readString();
			this.member_id = in.readString();
			this.pic = in.createStringArrayList();
			this.title = in.readString();
			this.author = in.readString();
			this.time = in.readString();
			this.is_new = in.readString();
			this.content = in.readString();
			this.body = in.readString();
		}

		public static final Creator<Data> CREATOR = new Creator<Data>() {
			@Override
			public Data createFromParcel(Parcel source) {
				return new Data(source);
			}

			@Override
			public Data[] newArray(int size) {
				return new Data[size];
			}
		};
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.count);
		dest.writeTypedList(this.data);
	}

	public OAAnnouncementListBean() {
	}

	protected OAAnnouncementListBean(Parcel in) {
		this.count = in.readString();
		// Returns null when the written data list was null, since writeTypedList records that case
		// as a -1 length.
		this.data = in.createTypedArrayList(Data.CREATOR);
	}

	public static final Creator<OAAnnouncementListBean> CREATOR = new Creator<OAAnnouncementListBean>() {
		@Override
		public OAAnnouncementListBean createFromParcel(Parcel source) {
			return new OAAnnouncementListBean(source);
		}

		@Override
		public OAAnnouncementListBean[] newArray(int size) {
			return new OAAnnouncementListBean[size];
		}
	};


}
