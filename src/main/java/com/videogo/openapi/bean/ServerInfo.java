/*
 * Maps stunIp and stunPort to ip and port; an unfilled instance, as AppManager hands out before a
 * fetch, has ip null and port 0.
 */
package com.videogo.openapi.bean;

import com.videogo.openapi.annotation.JsonField;

/**
 * 服务器信息: 点对点取流用的 STUN 服务器
 */
public class ServerInfo {
    @JsonField(name = "stunIp")
    private String ip;
    @JsonField(name = "stunPort")
    private int port;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
