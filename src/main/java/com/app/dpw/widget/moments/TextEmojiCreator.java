package com.app.dpw.widget.moments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for TextEmoji. Fields are read as string, string, int, and the writer must use
 * that same order.
 */
final class TextEmojiCreator implements Parcelable.Creator {

        /**
         * Reads a TextEmoji from the parcel.
         */
    public TextEmoji createEmoji(Parcel in) {
        // Java evaluates arguments left to right, so the strings are read in parameter order.
        return new TextEmoji(in.readString(), in.readString(), in.readInt());
    }

        /**
         * Creates an empty TextEmoji array of the given size.
         */
        public TextEmoji[] newEmojiArray(int size) {
            return new TextEmoji[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createEmoji(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newEmojiArray(size);
    }
}
