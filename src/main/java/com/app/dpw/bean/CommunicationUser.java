/*
 * Parcelable holder of a chat member with read-only getters. The private fields are set only by
 * the parcel constructor here, and writeToParcel writes them in the same order the constructor
 * reads them. Equality and hashing use member_id alone, so lists and sets treat two objects with
 * the same id as one member.
 */
package com.app.dpw.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A member as the chat screens list it: a contact, or a member of a group. Equal by member id. */
public class CommunicationUser implements Parcelable {
	private String member_id;
	private String user_name;
	private String nickname;
	private String avatar;
	private String status;
	/**
	 * Parcelled as an int, with 1 for true.
	 */
	private boolean friend;

	public CommunicationUser() {
	}

	private CommunicationUser(Parcel in) {
		member_id = in.readString();
		user_name = in.readString();
		nickname = in.readString();
		avatar = in.readString();
		status = in.readString();
		friend = in.readInt() == 1;
	}

	public String getId() {
		return member_id;
	}

	public String getUserName() {
		return user_name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadUrl() {
		return avatar;
	}

	public String getStatus() {
		return status;
	}

	public boolean getFriend() {
		return friend;
	}

	@Override
	public boolean equals(Object o) {
		// Only a non-null member_id can match. Two users with id "5" are equal whatever their
		// names or status.
		return o instanceof CommunicationUser && member_id != null && member_id.equals(((CommunicationUser) o).member_id);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0, which stays consistent with equals comparing the id alone.
		return member_id == null ? 0 : member_id.hashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order must match the private constructor, because changing one side alone shifts
		// every field read after it.
		out.writeString(member_id);
		out.writeString(user_name);
		out.writeString(nickname);
		out.writeString(avatar);
		out.writeString(status);
		out.writeInt(friend ? 1 : 0);
	}

	public static final Creator<CommunicationUser> CREATOR = new Creator<CommunicationUser>() {
		@Override
		public CommunicationUser createFromParcel(Parcel in) {
			return new CommunicationUser(in);
		}

		@Override
		public CommunicationUser[] newArray(int size) {
			return new CommunicationUser[size];
		}
	};
}
