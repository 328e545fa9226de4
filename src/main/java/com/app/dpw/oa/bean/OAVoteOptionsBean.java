/*
 * Moves one vote option between screens as a Parcelable. OAVoteListBean parcels its options
 * through writeTypedList and CREATOR, and VoteSubmitter writes the same two fields into the
 * options JSON text.
 */
package com.app.dpw.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a vote: its text and the address of its picture.
 */
public class OAVoteOptionsBean implements Parcelable {

	public String option;
	public String image;

	public OAVoteOptionsBean(String option, String image) {
		this.option = option;
		this.image = image;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The option is written before the image, and the Parcel constructor reads them in that
		// order; if the two orders differ, the fields swap.
		dest.writeString(this.option);
		dest.writeString(this.image);
	}

	protected OAVoteOptionsBean(Parcel in) {
		this.option = in.readString();
		this.image = in.readString();
	}

	public static final Creator<OAVoteOptionsBean> CREATOR = new Creator<OAVoteOptionsBean>() {
		@Override
		public OAVoteOptionsBean createFromParcel(Parcel source) {
			return new OAVoteOptionsBean(source);
		}

		@Override
		public OAVoteOptionsBean[] newArray(int size) {
			return new OAVoteOptionsBean[size];
		}
	};
}
