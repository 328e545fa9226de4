/*
 * Process-wide lazy singleton giving a random terminal id of 32 hex characters, fixed for the
 * instance's lifetime, and the current access token as session token.
 */
package com.videogo.util;

import com.videogo.openapi.OpenApiManager;

import java.util.UUID;

/**
 * 本机取流用的终端标识和会话令牌
 */
public class LocalInfo {
    private static LocalInfo instance;
    private final String terminalId = UUID.randomUUID().toString().replace("-", "");

    public static synchronized LocalInfo getInstance() {
        if (instance == null) {
            instance = new LocalInfo();
        }
        return instance;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getSessionToken() {
        // Read afresh from OpenApiManager on each call and never cached here.
        return OpenApiManager.getInstance().getAccessToken();
    }
}
