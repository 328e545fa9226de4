/*
 * Carries an error code and an ErrorInfo with the message; the two-argument constructor reads the
 * code from the ErrorInfo, so a null ErrorInfo throws NullPointerException there.
 */
package com.videogo.exception;

import com.videogo.error.ErrorInfo;

/**
 * 接口调用失败: 参数错误、服务器返回的错误或网络错误
 */
public class ApiException extends Exception {
    private final int errorCode;
    private final ErrorInfo errorInfo;

    public ApiException(String message, int errorCode, ErrorInfo errorInfo) {
        super(message);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public ApiException(String message, ErrorInfo errorInfo) {
        this(message, errorInfo.errorCode, errorInfo);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
