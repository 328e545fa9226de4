package com.videogo.config;

/**
 * 编译开关: debug 关闭证书校验, enableP2p 允许点对点取流
 */
public class BuildFlags {
    public static boolean debug = false;
    public static boolean enableP2p = false;
}
