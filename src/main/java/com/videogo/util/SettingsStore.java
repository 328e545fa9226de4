/*
 * Wraps the private SharedPreferences file videogo_settings, which holds tokens, user details and
 * the last seen network type. The most recently constructed instance becomes the shared one, so
 * getInstance returns null until the constructor has run at least once. Each setter writes with
 * apply, which updates memory at once and saves to disk in the background.
 */
package com.videogo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的持久设置: 令牌、用户和最近的网络类型
 */
public class SettingsStore {
    private static SettingsStore instance;
    private final Context context;
    private final SharedPreferences prefs;

    public SettingsStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("videogo_settings", Context.MODE_PRIVATE);
        instance = this;
    }

    public static SettingsStore getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** 与上次查看时的网络类型比较, 并记下当前的 */
    public boolean isNetworkChanged() {
        String type = NetUtils.getNetworkType(context);
        // The first call has no stored value, and the type is never null (NONE when offline), so
        // it reports a change; e.g. stored WIFI and now MOBILE gives true and stores MOBILE.
        boolean changed = !type.equals(prefs.getString("netType", null));
        prefs.edit().putString("netType", type).apply();
        return changed;
    }

    public String getAccessToken() {
        return prefs.getString("accessToken", null);
    }

    public void setAccessToken(String token) {
        prefs.edit().putString("accessToken", token).apply();
    }

    public String getRefreshToken() {
        return prefs.getString("refreshToken", null);
    }

    public String getTokenExpiry() {
        return prefs.getString("tokenExpiry", null);
    }

    public String getUserId() {
        return prefs.getString("userId", null);
    }

    public String getUserName() {
        return prefs.getString("userName", null);
    }

    public void setUserName(String userName) {
        prefs.edit().putString("userName", userName).apply();
    }

    /** The cloud's name of the signed-in user, kept where getUserName reads it. */
    public void setLoginName(String loginName) {
        prefs.edit().putString("userName", loginName).apply();
    }

    public void setUserType(int userType) {
        prefs.edit().putInt("userType", userType).apply();
    }
}
