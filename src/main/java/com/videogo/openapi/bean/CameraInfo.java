package com.videogo.openapi.bean;

/**
 * 推送消息 (报警或其他) 的共同部分: 消息类型, 1 报警, 99 其他
 */
public class CameraInfo {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
