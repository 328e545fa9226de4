/*
 * Describes the stream server for one device channel: serial, channel number, link type and
 * address, each filled from its JSON key. The address is kept as one host:port string, so host and
 * port are not separated here.
 */
package com.videogo.openapi.bean;

import com.videogo.openapi.annotation.JsonField;

/**
 * 取流服务器: serverAddress 为 host:port, linkType 1 为转发
 */
public class StreamServerInfo {
    @JsonField(name = "deviceSerial")
    private String deviceSerial;
    @JsonField(name = "channelNo")
    private int channelNo;
    @JsonField(name = "linkType")
    private int linkType;
    @JsonField(name = "serverAddress")
    private String serverAddress;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getServerAddress() {
        return serverAddress;
    }
}
