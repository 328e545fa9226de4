/*
 * An attachment's name and address, written to and rebuilt from a Parcel.
 */
package com.app.dpw.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 附件: an uploaded file, its name and its address.
 */
public class OAAnnexBean implements Parcelable {

	public String name;
	public String url;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Name, then address; the Parcel constructor reads them in this same order.
		dest.writeString(this.name);
		dest.writeString(this.url);
	}

	public OAAnnexBean() {
	}

	protected OAAnnexBean(Parcel in) {
		this.name = in.readString();
		this.url = in.readString();
	}

	/**
	 * Rebuilds attachments from a Parcel through the protected constructor.
	 */
	public static final Creator<OAAnnexBean> CREATOR = new Creator<OAAnnexBean>() {
		@Override
		public OAAnnexBean createFromParcel(Parcel source) {
			return new OAAnnexBean(source);
		}

		@Override
		public OAAnnexBean[] newArray(int size) {
			return new OAAnnexBean[size];
		}
	};
}
