package com.videogo.util;

import com.videogo.device.DeviceInfoEx;

public class PasswordUtil {
    /**
     * The device's password is its verification code (encryptKey); none gives "".
     */
    public static String getDevicePassword(DeviceInfoEx device) {
        return device.getEncryptKey() != null ? device.getEncryptKey() : "";
    }
}
