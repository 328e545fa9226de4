/*
 * Holds an SDK's name and version as a fixed pair: both private final fields are set once by the
 * constructor and then only read through getters.
 */
package com.zalnetix;

/**
 * 描述: sdk传递给动态加载的信息: sdk名称和版本
 */
class SdkInfo {
    private final String sdkName;
    private final String version;

    SdkInfo(String sdkName, String version) {
        this.sdkName = sdkName;
        this.version = version;
    }

    String getSdkName() {
        return sdkName;
    }

    String getVersion() {
        return version;
    }
}
