/*
 * Parcelable.Creator for EZSquareChannel: createFromParcel and newArray hand off to typed helpers
 * that build a channel from the Parcel or allocate an empty array.
 */
package com.videogo.openapi;

import android.os.Parcel;
import android.os.Parcelable;

final class EZSquareChannelCreator implements Parcelable.Creator {

    public EZSquareChannel createChannel(Parcel source) {
        return new EZSquareChannel(source);
    }

    public EZSquareChannel[] newChannelArray(int size) {
        return new EZSquareChannel[size];
    }

    @Override
    public Object[] newArray(int size) {
        return this.newChannelArray(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.createChannel(source);
    }
}
