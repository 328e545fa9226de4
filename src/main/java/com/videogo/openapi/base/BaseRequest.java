/*
 * Base for requests that keep their form parameters as a list of Apache HttpClient NameValuePair
 * entries. addCommonParams appends the keys shared by API calls, taking each value from an
 * ApiParams object, plus a fixed sdkVersion string.
 */
package com.videogo.openapi.base;

import com.videogo.openapi.bean.ApiParams;
import com.videogo.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseRequest {
    /**
     * Only appended to, never cleared here, so calling addCommonParams twice adds every common key
     * twice.
     */
    public List<NameValuePair> params = new ArrayList();

    public BaseRequest() {
    }

    public void addCommonParams(ApiParams params) {
        // The log line masks the token instead of printing its value.
        AppLog.debug("BaseRequset", "ACCESSTOKEN:***");
        this.params.add(new BasicNameValuePair("accessToken", params.getAccessToken()));
        this.params.add(new BasicNameValuePair("clientType", params.getClientType()));
        this.params.add(new BasicNameValuePair("featureCode", params.getFeatureCode()));
        this.params.add(new BasicNameValuePair("osVersion", params.getOsVersion()));
        this.params.add(new BasicNameValuePair("sdkVersion", "v.4.2.0.20161019"));
        this.params.add(new BasicNameValuePair("netType", params.getNetType()));
        this.params.add(new BasicNameValuePair("appKey", params.getAppKey()));
        this.params.add(new BasicNameValuePair("appName", params.getAppName()));
        this.params.add(new BasicNameValuePair("appID", params.getAppId()));
    }
}
