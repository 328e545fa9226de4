/*
 * An ApiException whose code is taken from the ErrorInfo passed in.
 */
package com.videogo.exception;

import com.videogo.error.ErrorInfo;

/**
 * 播放器所需的设备或状态不可用
 */
public class PlayerStateException extends ApiException {
    public PlayerStateException(String message, ErrorInfo errorInfo) {
        super(message, errorInfo);
    }
}
