/*
 * Carries the device fields a player needs: serial, name, status, type, cas address and port, and
 * the stream key, each from its JSON key and read-only. DeviceManager.convertDeviceInfo copies
 * these seven values into a new DeviceInfoEx and leaves that object's other address fields at null
 * or 0.
 */
package com.videogo.openapi.bean.resp;

import com.videogo.openapi.annotation.JsonField;

/**
 * 播放所需的设备信息
 */
public class DeviceDetailInfo {
    @JsonField(name = "deviceSerial")
    private String deviceSerial;
    @JsonField(name = "deviceName")
    private String deviceName;
    @JsonField(name = "status")
    private int status;
    @JsonField(name = "deviceType")
    private int deviceType;
    @JsonField(name = "casIp")
    private String casIp;
    @JsonField(name = "casPort")
    private int casPort;
    @JsonField(name = "encryptKey")
    private String encryptKey;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getStatus() {
        return status;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getCasIp() {
        return casIp;
    }

    public int getCasPort() {
        return casPort;
    }

    public String getEncryptKey() {
        return encryptKey;
    }
}
