/*
 * Describes one device in a list: serial, name and status come from JSON keys, while the camera
 * and detector lists carry no annotation and are given through their setters. Both lists are
 * stored and returned as given, so they are null until set, and a caller's later changes to a list
 * show here. toString joins serial and name with a space.
 */
package com.videogo.openapi.bean;

import com.videogo.openapi.annotation.JsonField;

import java.util.List;

/**
 * 设备列表中的一台设备, 带其摄像头和探测器
 */
public class EZDeviceInfo {
    @JsonField(name = "deviceSerial")
    private String deviceSerial;
    @JsonField(name = "deviceName")
    private String deviceName;
    @JsonField(name = "status")
    private int status;
    private List<EZCameraInfo> cameraInfoList;
    private List<EZDetectorInfo> detectorInfoList;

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

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    public void setCameraInfoList(List<EZCameraInfo> cameraInfoList) {
        this.cameraInfoList = cameraInfoList;
    }

    public List<EZDetectorInfo> getDetectorInfoList() {
        return detectorInfoList;
    }

    public void setDetectorInfoList(List<EZDetectorInfo> detectorInfoList) {
        this.detectorInfoList = detectorInfoList;
    }

    @Override
    public String toString() {
        return deviceSerial + " " + deviceName;
    }
}
