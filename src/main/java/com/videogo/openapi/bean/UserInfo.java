/*
 * Holds the access token and user id as plain properties with setters and no JSON mapping, so both
 * stay null until set in code.
 */
package com.videogo.openapi.bean;

/**
 * 当前用户的授权信息
 */
public class UserInfo {
    private String accessToken;
    private String userId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
