/*
 * Adds a free string value and an int count, both plain properties with no checks, to the message
 * type inherited from CameraInfo.
 */
package com.videogo.openapi.bean;

/**
 * 非报警的推送消息: 一个值和计数
 */
public class OtherMessage extends CameraInfo {
    private String value;
    private int count;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
