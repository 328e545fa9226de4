/*
 * Gathers the six fields of a push subscription through setters and turns them into form pairs
 * with build. build makes a new list on each call, always in the same order and always with all
 * six names, so a field never set goes out with a null value rather than being left out.
 */
package com.videogo.openapi.bean.req;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送订阅的表单, 发往推送服务器
 */
public class PushRequest {
    private String sessionKey;
    private String deviceSerial;
    private String pushType;
    private String accessToken;
    private String channelNo;
    private String source;

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * channelNo is a String here, so the caller formats the number, e.g. "1".
     */
    public List<NameValuePair> build() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sessionKey", sessionKey));
        params.add(new BasicNameValuePair("deviceSerial", deviceSerial));
        params.add(new BasicNameValuePair("pushType", pushType));
        params.add(new BasicNameValuePair("accessToken", accessToken));
        params.add(new BasicNameValuePair("channelNo", channelNo));
        params.add(new BasicNameValuePair("source", source));
        return params;
    }
}
