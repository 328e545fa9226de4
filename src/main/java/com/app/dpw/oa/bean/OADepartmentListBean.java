/*
 * A department's id, title, parent id and leader id, written to and rebuilt from a Parcel.
 */
package com.app.dpw.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A department of the company: its title, parent and leader.
 */
public class OADepartmentListBean implements Parcelable {

	public String id;
	public String title;
	/**
	 * The id of the department above this one.
	 */
	public String parent_id;
	public String leader_id;

	public OADepartmentListBean() {
	}

	/**
	 * Reads in the same order writeToParcel writes; changing one side alone shifts the fields.
	 */
	protected OADepartmentListBean(Parcel in) {
		this.id = in.readString();
		this.title = in.readString();
		this.parent_id = in.readString();
		this.leader_id = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeString(this.parent_id);
		dest.writeString(this.leader_id);
	}

	/**
	 * Rebuilds departments from a Parcel through the protected constructor.
	 */
	public static final Creator<OADepartmentListBean> CREATOR = new Creator<OADepartmentListBean>() {
		@Override
		public OADepartmentListBean createFromParcel(Parcel source) {
			return new OADepartmentListBean(source);
		}

		@Override
		public OADepartmentListBean[] newArray(int size) {
			return new OADepartmentListBean[size];
		}
	};
}
