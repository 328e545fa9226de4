package com.app.dpw.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** An uploaded picture: its id on the server and its url. */
public class AlbumInfo implements Parcelable {
	public String id;
	public String url;
	/** The album's name, when it is one of a member's albums. */
	public String name;

	public AlbumInfo() {
	}

	private AlbumInfo(Parcel in) {
		id = in.readString();
		url = in.readString();
		name = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(url);
		out.writeString(name);
	}

	public static final Creator<AlbumInfo> CREATOR = new Creator<AlbumInfo>() {
		@Override
		public AlbumInfo createFromParcel(Parcel in) {
			return new AlbumInfo(in);
		}

		@Override
		public AlbumInfo[] newArray(int size) {
			return new AlbumInfo[size];
		}
	};
}
