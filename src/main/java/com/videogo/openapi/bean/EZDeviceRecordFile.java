/*
 * Holds only the start and end time strings read from JSON; nothing checks that the end follows
 * the start.
 */
package com.videogo.openapi.bean;

import com.videogo.openapi.annotation.JsonField;

/**
 * 设备 SD 卡上的一段录像, 时间为 yyyy-MM-dd HH:mm:ss
 */
public class EZDeviceRecordFile {
    @JsonField(name = "startTime")
    private String startTime;
    @JsonField(name = "endTime")
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
