/*
 * Background job that fills the shared listener's deviceInfo, preferring DeviceManager's cached
 * entry and otherwise building one from the open API play info, setting its credentials and adding
 * it to DeviceManager so later lookups find it. It runs on the listener's worker thread, and the
 * listener waits for that thread to end before reading deviceInfo.
 */
package com.videogo.stream;

import com.videogo.device.DeviceManager;
import com.videogo.exception.ApiException;
import com.videogo.openapi.OpenApiManager;
import com.videogo.openapi.bean.resp.DeviceDetailInfo;
import com.videogo.util.PasswordUtil;

class DeviceInfoFetchTask implements Runnable {

    final PlayerListener helper;

    DeviceInfoFetchTask(PlayerListener helper) {
        this.helper = helper;
    }
    @Override
    public void run() {

        try {
            helper.deviceInfo = DeviceManager.getInstance().getDeviceInfo (helper.deviceSerial);
            // Only a cache miss goes to the open API; an ApiException is only printed.
            if (helper.deviceInfo == null) {
                DeviceDetailInfo playInfo = OpenApiManager.getInstance()
                                                          .getDevicePlayInfo (
                                                                  helper.deviceSerial);

                helper.deviceInfo = DeviceManager.getInstance().convertDeviceInfo(playInfo);
                // 传到设备的用户名固定为admin
                helper.deviceInfo.setUserName("admin");
                helper.deviceInfo.setPassword(PasswordUtil.getDevicePassword(helper.deviceInfo));
                DeviceManager.getInstance().addDevice (helper.deviceInfo);
            }

        } catch (ApiException e) {
            e.printStackTrace();
        }

    }
}
