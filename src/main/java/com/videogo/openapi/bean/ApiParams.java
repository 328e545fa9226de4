/*
 * Collects the form fields shared by the API requests, each named by a FormField annotation, and
 * fills them once in the constructor from the OpenApiManager instance, the settings store's
 * Context, the local terminal id and the current network type. Subclasses such as TokenRequest add
 * their own form fields beside these. clientType, osVersion and sdkVersion are fixed when the
 * object is built and have no setters.
 */
package com.videogo.openapi.bean;

import android.content.Context;
import android.os.Build;

import com.videogo.openapi.OpenApiManager;
import com.videogo.openapi.annotation.FormField;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetUtils;
import com.videogo.util.SettingsStore;

/**
 * 每个请求都带的公共表单字段
 */
public class ApiParams {
    @FormField(name = "accessToken")
    private String accessToken;
    @FormField(name = "clientType")
    private String clientType = "13";
    @FormField(name = "featureCode")
    private String featureCode;
    @FormField(name = "osVersion")
    private String osVersion = Build.VERSION.RELEASE;
    @FormField(name = "sdkVersion")
    private String sdkVersion = "v.4.2.0.20161019";
    @FormField(name = "netType")
    private String netType;
    @FormField(name = "appKey")
    private String appKey;
    @FormField(name = "appName")
    private String appName;
    @FormField(name = "appID")
    private String appId;

    /**
     * Same as ApiParams(true): the access token is included.
     */
    public ApiParams() {
        this(true);
    }

    /**
     * @param withToken false for the calls that need no login: the token is then left out
     */
    public ApiParams(boolean withToken) {
        OpenApiManager manager = OpenApiManager.getInstance();
        Context context = SettingsStore.getInstance().getContext();
        // The token is read now, so a token changed later is not seen by this object; without a
        // token accessToken stays null.
        if (withToken) {
            accessToken = manager.getAccessToken();
        }
        featureCode = LocalInfo.getInstance().getTerminalId();
        netType = NetUtils.getNetworkType(context);
        appKey = manager.getAppKey();
        // The app's label from the package manager; String.valueOf turns a null label into "null".
        appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        appId = context.getPackageName();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getClientType() {
        return clientType;
    }

    public String getFeatureCode() {
        return featureCode;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getNetType() {
        return netType;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppId() {
        return appId;
    }
}
