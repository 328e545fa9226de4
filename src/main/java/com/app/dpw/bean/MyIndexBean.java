package com.app.dpw.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The member's own level: vip "0" ordinary (auth "1" when the real name is checked), "1" VIP, "2"
 * super VIP.
 */
public class MyIndexBean implements Parcelable {
	public String vip;
	public String auth;

	public MyIndexBean() {
	}

	protected MyIndexBean(Parcel in) {
		vip = in.readString();
		auth = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(vip);
		dest.writeString(auth);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<MyIndexBean> CREATOR = new Creator<MyIndexBean>() {
		@Override
		public MyIndexBean createFromParcel(Parcel in) {
			return new MyIndexBean(in);
		}

		@Override
		public MyIndexBean[] newArray(int size) {
			return new MyIndexBean[size];
		}
	};
}
