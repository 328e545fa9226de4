/*
 * An approval row's fields, written to and rebuilt from a Parcel in one fixed order.
 * OAApproveListBean builds on this constructor.
 */
package com.app.dpw.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An approval as the lists show it: its title, the applicant and the status (0 pending,
 * 1 approved, 2 rejected, 3 handed on).
 */
public class ApproveListBean implements Parcelable {
	public String id;
	public String title;
	public String status;
	public String member_id;
	public String member_name;
	public String phone;
	public String time;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the Parcel constructor, or the fields come
		// back shifted.
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeString(this.status);
		dest.writeString(this.member_id);
		dest.writeString(this.member_name);
		dest.writeString(this.phone);
		dest.writeString(this.time);
	}

	public ApproveListBean() {
	}

	/**
	 * Reads in the same order writeToParcel writes.
	 */
	protected ApproveListBean(Parcel in) {
		this.id = in.readString();
		this.title = in.readString();
		this.status = in.readString();
		this.member_id = in.readString();
		this.member_name = in.readString();
		this.phone = in.readString();
		this.time = in.readString();
	}

	/**
	 * Rebuilds beans from a Parcel through the protected constructor.
	 */
	public static final Creator<ApproveListBean> CREATOR = new Creator<ApproveListBean>() {
		@Override
		public ApproveListBean createFromParcel(Parcel source) {
			return new ApproveListBean(source);
		}

		@Override
		public ApproveListBean[] newArray(int size) {
			return new ApproveListBean[size];
		}
	};
}
