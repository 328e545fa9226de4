/*
 * Fetches the server info through the given OpenApiManager and stores it in AppManager as the STUN
 * server, and separately keeps a network type string. sync and getServerInfo make the same call;
 * clear drops the stored server info, and reset drops only the network type.
 */
package com.videogo.main;

import com.videogo.exception.ApiException;
import com.videogo.openapi.OpenApiManager;
import com.videogo.openapi.bean.ServerInfo;

/**
 * 账号的服务器信息和网络类型
 */
public class AccountManager {
    private final OpenApiManager manager;
    private String networkType;

    public AccountManager(OpenApiManager manager) {
        this.manager = manager;
    }

    /** 同步账号的服务器信息 */
    public void sync() throws ApiException {
        getServerInfo();
    }

    public ServerInfo getServerInfo() throws ApiException {
        // An ApiException here leaves AppManager's earlier value in place.
        ServerInfo info = manager.getServerInfo();
        AppManager.getInstance().stunServer = info;
        return info;
    }

    public void clear() {
        AppManager.getInstance().stunServer = null;
    }

    public void reset() {
        networkType = null;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }
}
