/*
 * Keeps cameras in one shared map keyed by serial + "/" + channel, so device AB12 channel 3 is
 * stored as "AB12/3". Adding a camera with the same key replaces the old entry.
 */
package com.videogo.camera;

import java.util.HashMap;
import java.util.Map;

/**
 * 摄像头缓存, 按 序列号/通道号
 */
public class CameraManager {
    private static final CameraManager instance = new CameraManager();
    private final Map<String, CameraInfoEx> cameras = new HashMap<String, CameraInfoEx>();

    public static CameraManager getInstance() {
        return instance;
    }

    public synchronized void addCamera(CameraInfoEx camera) {
        cameras.put(camera.getDeviceSerial() + "/" + camera.getChannelNo(), camera);
    }

    public synchronized CameraInfoEx getCameraInfo(String deviceSerial, int channelNo) {
        // A null serial becomes the text null in the key, just as it does in addCamera.
        return cameras.get(deviceSerial + "/" + channelNo);
    }

    public synchronized void clear() {
        cameras.clear();
    }
}
