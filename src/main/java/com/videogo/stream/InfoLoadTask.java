/*
 * Background job that fills both cameraInfo and deviceInfo on the shared listener from the camera
 * and device caches. When either is missing, it asks DeviceManager to refresh that serial and
 * channel and then reads both caches again. It runs on the listener's worker thread, and failures
 * are only printed, so either field may stay null.
 */
package com.videogo.stream;

import com.videogo.camera.CameraManager;
import com.videogo.device.DeviceManager;
import com.videogo.exception.ApiException;
import com.videogo.exception.PlayerStateException;
import com.videogo.util.AppLog;

class InfoLoadTask implements Runnable {

    final PlayerListener helper;

    InfoLoadTask (PlayerListener helper) {
        this.helper = helper;
    }
    @Override
    public void run() {
        helper.cameraInfo = CameraManager.getInstance().getCameraInfo (helper.deviceSerial, helper.channelNo);
        try {
            helper.deviceInfo = DeviceManager.getInstance().getDeviceInfo (helper.deviceSerial);
        } catch (PlayerStateException e) {
            e.printStackTrace();
        }

        // The refresh is attempted once, with no retry.
        if (helper.cameraInfo == null || helper.deviceInfo == null) {
            try {
                DeviceManager.getInstance().refreshDeviceInfo (helper.deviceSerial, helper.channelNo);
                helper.cameraInfo = CameraManager.getInstance().getCameraInfo (helper.deviceSerial, helper.channelNo);
                helper.deviceInfo = DeviceManager.getInstance().getDeviceInfo (helper.deviceSerial);

            } catch (ApiException e) {
                e.printStackTrace();
                AppLog.info("EZStreamParamHelp", "readyParamInfo:  Thread exist!");
            }
        }
    }
}
