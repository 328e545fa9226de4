package com.videogo.device;

import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.exception.ApiException;
import com.videogo.exception.PlayerStateException;
import com.videogo.openapi.OpenApiManager;
import com.videogo.openapi.bean.resp.DeviceDetailInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备缓存, 按序列号
 */
public class DeviceManager {
    private static final DeviceManager instance = new DeviceManager();
    private final Map<String, DeviceInfoEx> devices = new HashMap<String, DeviceInfoEx>();

    public static DeviceManager getInstance() {
        return instance;
    }

    /**
     * @return the cached device, or null when it is not cached
     */
    public synchronized DeviceInfoEx getDeviceInfo(String deviceSerial) throws PlayerStateException {
        return devices.get(deviceSerial);
    }

    public synchronized void addDevice(DeviceInfoEx device) {
        devices.put(device.getDeviceSerial(), device);
    }

    /**
     * Loads the device and the camera from the server into the caches.
     */
    public void refreshDeviceInfo(String deviceSerial, int channelNo) throws ApiException {
        DeviceInfoEx device = OpenApiManager.getInstance().getDeviceDetail(deviceSerial, channelNo);
        if (device != null) {
            addDevice(device);
            for (CameraInfoEx camera : device.getCameras()) {
                CameraManager.getInstance().addCamera(camera);
            }
        }
    }

    public DeviceInfoEx convertDeviceInfo(DeviceDetailInfo detail) {
        DeviceInfoEx device = new DeviceInfoEx();
        device.deviceSerial = detail.getDeviceSerial();
        device.deviceName = detail.getDeviceName();
        device.status = detail.getStatus();
        device.deviceType = detail.getDeviceType();
        device.casIp = detail.getCasIp();
        device.casPort = detail.getCasPort();
        device.encryptKey = detail.getEncryptKey();
        return device;
    }

    /**
     * The network changed: the cached addresses may be stale, so devices are loaded again on
     * their next use.
     */
    public synchronized void refresh() {
        devices.clear();
    }

    public synchronized void clear() {
        devices.clear();
    }
}
