package com.app.dpw.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One control of an approval: its kind (type, the control list's id: 0 input box, 1 number,
 * 2 radio, 3 date, 4 picture, 5 comment), its title and what was entered (content; the
 * options of a radio control, the addresses of pictures, comma separated).
 */
public class OAApproveDetailsDataBean implements Parcelable {
	public String id;
	public String type;
	public String title;
	public String content;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.type);
		dest.writeString(this.title);
		dest.writeString(this.content);
	}

	public OAApproveDetailsDataBean() {
	}

	protected OAApproveDetailsDataBean(Parcel in) {
		this.id = in.readString();
		this.type = in.readString();
		this.title = in.readString();
		this.content = in.readString();
	}

	public static final Creator<OAApproveDetailsDataBean> CREATOR = new Creator<OAApproveDetailsDataBean>() {
		@Override
		public OAApproveDetailsDataBean createFromParcel(Parcel source) {
			return new OAApproveDetailsDataBean(source);
		}

		@Override
		public OAApproveDetailsDataBean[] newArray(int size) {
			return new OAApproveDetailsDataBean[size];
		}
	};
}
