/*
 * Holds one group kind's id and name, filled by Gson from the server's answer and passed between
 * screens as a Parcelable.
 */
package com.app.dpw.group.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A kind of group (社团类别) that a new group is filed under. */
public class GroupTypeBean implements Parcelable {
	private String id;
	private String name;

	public GroupTypeBean() {
	}

	private GroupTypeBean(Parcel in) {
		id = in.readString();
		name = in.readString();
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order, id then name, must match the read order in the Parcel constructor, or
		// the two fields swap.
		out.writeString(id);
		out.writeString(name);
	}

	public static final Creator<GroupTypeBean> CREATOR = new Creator<GroupTypeBean>() {
		@Override
		public GroupTypeBean createFromParcel(Parcel in) {
			return new GroupTypeBean(in);
		}

		@Override
		public GroupTypeBean[] newArray(int size) {
			return new GroupTypeBean[size];
		}
	};
}
