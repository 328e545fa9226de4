package com.app.dpw.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A company vote: its text, radio ("0") or multi ("1") type, cover picture, time span and
 * options; with the votes cast when it was loaded with them.
 */
public class OAVoteListBean implements Parcelable {

	public String id;
	public String member_id;
	public String nickname;
	public String content;
	public String type;
	public String image;
	public String start_time;
	public String end_time;
	public String time;
	public ArrayList<OAVoteOptionsBean> options;
	/** The votes cast, when loaded with the vote; not parcelled. */
	public ArrayList<Record> vote_record;

	/** One member's vote: the positions of the options chosen, comma separated. */
	public static class Record {
		public String member_id;
		public String nickname;
		public String options;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.member_id);
		dest.writeString(this.nickname);
		dest.writeString(this.content);
		dest.writeString(this.type);
		dest.writeString(this.image);
		dest.writeString(this.start_time);
		dest.writeString(this.end_time);
		dest.writeString(this.time);
		dest.writeTypedList(this.options);
	}

	public OAVoteListBean() {
	}

	protected OAVoteListBean(Parcel in) {
		this.id = in.readString();
		this.member_id = in.readString();
		this.nickname = in.readString();
		this.content = in.readString();
		this.type = in.readString();
		this.image = in.readString();
		this.start_time = in.readString();
		this.end_time = in.readString();
		this.time = in.readString();
		this.options = in.createTypedArrayList(OAVoteOptionsBean.CREATOR);
	}

	public static final Creator<OAVoteListBean> CREATOR = new Creator<OAVoteListBean>() {
		@Override
		public OAVoteListBean createFromParcel(Parcel source) {
			return new OAVoteListBean(source);
		}

		@Override
		public OAVoteListBean[] newArray(int size) {
			return new OAVoteListBean[size];
		}
	};
}
