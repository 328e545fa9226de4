package com.videogo.error;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误码表. 第1组是服务器返回的 resultCode, 描述为空时取服务器的描述; 第2组是SDK自身的错误.
 */
public class ErrorCodes {
    public static final int SERVER = 1;
    public static final int SDK = 2;

    private static final Map<Integer, String> SDK_ERRORS = new HashMap<Integer, String>();

    static {
        SDK_ERRORS.put(400001, "分页参数错误");
        SDK_ERRORS.put(400002, "通道号错误");
        SDK_ERRORS.put(400003, "设备序列号错误");
        SDK_ERRORS.put(400030, "JSON解析错误");
        SDK_ERRORS.put(400031, "网络异常");
        SDK_ERRORS.put(400032, "获取设备信息失败");
    }

    /**
     * Each call gives a new ErrorInfo, so a caller may change its description.
     */
    public static ErrorInfo getErrorInfo(int group, int code) {
        String description = group == SDK ? SDK_ERRORS.get(code) : null;
        return new ErrorInfo(code, description != null ? description : "");
    }
}
