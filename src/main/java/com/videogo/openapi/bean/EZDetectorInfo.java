/*
 * One detector attached to a device: its serial and type as strings, filled from the JSON keys in
 * the annotations and read through getters.
 */
package com.videogo.openapi.bean;

import com.videogo.openapi.annotation.JsonField;

/**
 * 挂在设备上的探测器
 */
public class EZDetectorInfo {
    @JsonField(name = "detectorSerial")
    private String detectorSerial;
    @JsonField(name = "detectorType")
    private String detectorType;

    public String getDetectorSerial() {
        return detectorSerial;
    }

    public String getDetectorType() {
        return detectorType;
    }
}
