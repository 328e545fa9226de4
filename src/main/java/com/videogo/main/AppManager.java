package com.videogo.main;

import com.videogo.openapi.bean.ServerInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 应用范围的服务器信息
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    /** set by AccountManager from the server info */
    volatile ServerInfo stunServer;

    public static AppManager getInstance() {
        return instance;
    }

    /** 点对点取流用的 STUN 服务器; 未取到服务器信息时 ip 为 null */
    public ServerInfo getStunServer() {
        ServerInfo info = stunServer;
        return info != null ? info : new ServerInfo();
    }

    /** 主机名解析为 IP, 解析不了时原样返回 */
    public static String resolveHost(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            return host;
        }
    }
}
