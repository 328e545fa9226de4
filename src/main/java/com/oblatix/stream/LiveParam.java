package com.oblatix.stream;

/**
 * A live stream through a stream server (serverIp, serverPort) instead of the device's own address.
 */
public class LiveParam {
    public String userName;
    public String sessionToken;
    public String userPassword;
    public int clientType;
    public String deviceSerial;
    public String deviceIp;
    public int channelNo;
    public String localIp;
    public String extraInfo;
    public int linkMode;
    public int streamType;
    public int netType;
    public String serverIp;
    public int serverPort;
    public int timeout;
}
