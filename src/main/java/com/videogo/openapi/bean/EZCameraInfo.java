/*
 * Describes one camera of a device by its number, name and video level, each filled from the JSON
 * key in its annotation and exposed only through getters.
 */
package com.videogo.openapi.bean;

import com.videogo.openapi.annotation.JsonField;

public class EZCameraInfo {
    @JsonField(name = "cameraNo")
    private int cameraNo;
    @JsonField(name = "cameraName")
    private String cameraName;
    @JsonField(name = "videoLevel")
    private int videoLevel;

    public int getCameraNo() {
        return cameraNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    public int getVideoLevel() {
        return videoLevel;
    }
}
