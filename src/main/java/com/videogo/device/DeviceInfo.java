/*
 * Holds a device's serial, name, status and type, each filled from the JSON key in its JsonField
 * annotation; the fields are package-visible, and DeviceManager.convertDeviceInfo sets them
 * directly on a DeviceInfoEx.
 */
package com.videogo.device;

import com.videogo.openapi.annotation.JsonField;

/**
 * 设备的基本信息
 */
public class DeviceInfo {
    @JsonField(name = "deviceSerial")
    String deviceSerial;
    @JsonField(name = "deviceName")
    String deviceName;
    @JsonField(name = "status")
    int status;
    @JsonField(name = "deviceType")
    int deviceType;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /** 1 在线 */
    public int getStatus() {
        return status;
    }

    public int getDeviceType() {
        return deviceType;
    }
}
