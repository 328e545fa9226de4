/*
 * Holds one camera's fields as filled from JSON under the JsonField names, so the camera number
 * arrives under cameraNo but is read through getChannelNo. Only the video level can be changed
 * after parsing.
 */
package com.videogo.camera;

import com.videogo.openapi.annotation.JsonField;

/**
 * 一路摄像头: cameraType 0 为设备本身的通道
 */
public class CameraInfoEx {
    @JsonField(name = "deviceSerial")
    private String deviceSerial;
    @JsonField(name = "cameraNo")
    private int channelNo;
    @JsonField(name = "cameraName")
    private String cameraName;
    @JsonField(name = "cameraType")
    private int cameraType;
    @JsonField(name = "videoLevel")
    private int videoLevel;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    public int getCameraType() {
        return cameraType;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }
}
