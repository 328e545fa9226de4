package com.videogo.main;

/**
 * 设备数据的缓存; OpenApiManager 换用户时丢弃它
 */
public class CacheManager {
}
