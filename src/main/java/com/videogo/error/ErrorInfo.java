/*
 * Pairs an error code with its description in public, mutable fields; toString joins them with a
 * space, e.g. "5 x".
 */
package com.videogo.error;

/**
 * 错误信息: 错误码和描述
 */
public class ErrorInfo {
    public int errorCode;
    public String description;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    @Override
    public String toString() {
        return errorCode + " " + description;
    }
}
