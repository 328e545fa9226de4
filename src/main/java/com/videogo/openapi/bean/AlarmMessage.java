/*
 * Holds one alarm push message: its time, the serial and channel it came from, an alarm type and a
 * text. It inherits the message type field from CameraInfo; its own fields are plain properties
 * with no checks, so a null or any number is kept as given.
 */
package com.videogo.openapi.bean;

import java.util.Calendar;

/**
 * 报警推送消息
 */
public class AlarmMessage extends CameraInfo {
    private Calendar time;
    private String deviceSerial;
    private int channelNo;
    private String alarmType;
    private String content;

    public Calendar getTime() {
        return time;
    }

    public void setTime(Calendar time) {
        this.time = time;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
