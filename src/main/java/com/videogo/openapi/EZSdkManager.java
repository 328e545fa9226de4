/*
 * Provides a second static facade over the OpenApiManager that EZOpenApi.initLib installs through
 * init. That call must come before getInstance or either method is used.
 */
package com.videogo.openapi;

import java.util.List;

import com.videogo.exception.ApiException;
import com.videogo.openapi.bean.DeviceSummary;

public class EZSdkManager {
    private static EZSdkManager instance = null;
    private static OpenApiManager core = null;

    public EZSdkManager() {
    }

    static void init(OpenApiManager manager) {
        core = manager;
        instance = new EZSdkManager();
    }

    public static EZSdkManager getInstance() {
        return instance;
    }

    public List<DeviceSummary> getDevices() throws ApiException {
        return core.getAreaList();
    }

    public void setLogLevel(int logLevel) {
        core.openWebView(false, logLevel);
    }
}
