/*
 * Holds a channel id and name read from a Parcel in that order, so the Parcel must hold the int
 * before the string.
 */
package com.videogo.openapi;

import android.os.Parcel;

/**
 * 广场频道: 编号和名称, 从 Parcel 读出 (EZSquareChannelCreator)
 */
public class EZSquareChannel {
    private final int channelId;
    private final String channelName;

    EZSquareChannel(Parcel source) {
        channelId = source.readInt();
        channelName = source.readString();
    }
}
