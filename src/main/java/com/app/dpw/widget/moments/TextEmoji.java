package com.app.dpw.widget.moments;

import android.os.Parcel;
import android.os.Parcelable;

/** An emoji of the text: its name, the code that stands for it in a text, and its picture. */
public class TextEmoji implements Parcelable {
	public static final Parcelable.Creator CREATOR = new TextEmojiCreator();

	public final String name;
	public final String code;
	public final int resId;

	public TextEmoji(String name, String code, int resId) {
		this.name = name;
		this.code = code;
		this.resId = resId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeString(code);
		out.writeInt(resId);
	}
}
