/*
 * A member's id, name and avatar, written to and rebuilt from a Parcel.
 */
package com.app.dpw.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member of the company.
 */
public class OAMemberListBean implements Parcelable {

	public String id;
	public String name;
	public String avatar;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order id, name, avatar must match the Parcel constructor's reads.
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.avatar);
	}

	public OAMemberListBean() {
	}

	protected OAMemberListBean(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.avatar = in.readString();
	}

	/**
	 * Rebuilds members from a Parcel through the protected constructor.
	 */
	public static final Creator<OAMemberListBean> CREATOR = new Creator<OAMemberListBean>() {
		@Override
		public OAMemberListBean createFromParcel(Parcel source) {
			return new OAMemberListBean(source);
		}

		@Override
		public OAMemberListBean[] newArray(int size) {
			return new OAMemberListBean[size];
		}
	};
}
