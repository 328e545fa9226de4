package com.oblatix.stream;

/**
 * What a stream of a device needs: the device's own addresses (direct links), its cloud servers
 * (CAS, VTM, STUN, DDNS) and the stream server of a cloud record (serverIp, serverPort).
 */
public class StreamParam {
    public int streamType;
    public int streamInhibit;
    public String deviceIp;
    public int devicePort;
    public String localIp;
    public int localPort;
    public int streamPort;
    public int localStreamPort;
    public int channelMode;
    public int channelNo;
    public String deviceId;
    public String deviceSerial;
    public int linkType;
    public String terminalId;
    public String casIp;
    public int casPort;
    public String sessionToken;
    public String encryptKey;
    public String vtmIp;
    public int vtmPort;
    public String stunIp;
    public int stunPort;
    public int clientType;
    public int netType;
    public String ddnsIp;
    public int ddnsPort;
    public int timeout;
    public String serverIp;
    public int serverPort;
    public Object userData;
}
