package com.videogo.util;

/**
 * 请求参数的检查
 */
public class NetworkConfig {
    /**
     * @return 0 when the serial is letters and digits, else the SDK error code 400003
     */
    public int validateSerial(String deviceSerial) {
        return deviceSerial != null && deviceSerial.matches("[A-Za-z0-9]+") ? 0 : 400003;
    }
}
