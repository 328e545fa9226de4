/*
 * Gathers the device and camera details for one serial and channel and turns them into connection
 * parameters for the stream library. The constructor starts one worker thread, InfoLoadTask when
 * useCache is set and DeviceInfoFetchTask otherwise, which writes cameraInfo and deviceInfo
 * directly. createStreamParam, isOnline and getDeviceName poll every 100 ms until that thread ends
 * before reading them. applyRecordFile adjusts an already built StreamParam for cloud playback,
 * while the static createLiveParam builds a LiveParam from server info alone.
 */
package com.videogo.stream;

import com.oblatix.stream.LiveParam;
import com.oblatix.stream.StreamParam;
import com.videogo.camera.CameraInfoEx;
import com.videogo.config.BuildFlags;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.error.ErrorCodes;
import com.videogo.exception.ApiException;
import com.videogo.exception.PlayerStateException;
import com.videogo.main.AppManager;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.StreamServerInfo;
import com.videogo.util.AppLog;
import com.videogo.util.LocalInfo;
import com.videogo.util.StreamUtils;

public class PlayerListener {

    private static final int DEFAULT_STREAM_TIMEOUT = 15000;

    private final String              tag = "EZStreamParamHelp";
    /**
     * Written by the worker thread and read after it ends; when it stays null, channel data falls
     * back to the constructor values.
     */
    CameraInfoEx                      cameraInfo;
    DeviceInfoEx                      deviceInfo;
    String                            deviceSerial      = null;
    int                               channelNo         = 1;
    private boolean                   forceVtmStream    = false;
    /**
     * Assigned in init on both paths, so the waiting loops always have a thread to check.
     */
    private Thread                    worker = null;

    public PlayerListener(String deviceSerial, int channelNo, boolean useCache) {
        init(deviceSerial, channelNo, useCache);
    }

    /**
     * 初始化参数
     */
    private void init(String deviceSerial, int channelNo, boolean useCache) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;

        // The cache path also loads cameraInfo; the fetch path loads only deviceInfo, so
        // cameraInfo stays null there.
        if (useCache) {
            loadInfoAsync();
        } else {
            fetchDeviceInfo();
        }
    }

    private void loadInfoAsync() {
        worker = new Thread(new InfoLoadTask(this));
        worker.start();
    }

    private void fetchDeviceInfo() {
        worker = new Thread(new DeviceInfoFetchTask(this));
        worker.start();
    }

    /**
     * 创建直播的流参数
     *
     * @param streamType 视频类型
     * @return StreamParam
     * @throws ApiException
     */
    public StreamParam createStreamParam(int streamType)
            throws ApiException {
        // Blocks the caller until the loader thread finishes; an interrupt is printed and the wait
        // goes on.
        while (worker.isAlive()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace ();
            }
        }
        if (deviceInfo == null) {
            throw new PlayerStateException("can not get camera info.", ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400032));
        }

        // For stream type 2 on a device whose relation type is 1, the parent's cached info
        // replaces deviceInfo when a parent serial is present; the field itself is overwritten, so
        // later isOnline and getDeviceName calls see the parent.
        if (streamType == 2 && deviceInfo.getRelationType() == 1) {
            String parentSerial = deviceInfo.getParentSerial();
            if (parentSerial.length() > 0) {
                deviceInfo = DeviceManager.getInstance().getDeviceInfo(deviceInfo.getParentSerial());
            }
        }

        StreamParam param = new StreamParam();

        // 设置视频类型
        param.streamType = streamType;

        // 设置派发流的阻止参数
        AppLog.debug(tag, "init param: enablep2p? " + BuildFlags.enableP2p + " forceVtmStream? " + forceVtmStream);

        // Inhibit mask: with P2P enabled it is 0x00, or 0x07 when forceVtmStream is set; without
        // P2P it is 0x04, or 0x07 when forced.
        if (BuildFlags.enableP2p) {
            param.streamInhibit = forceVtmStream ? 0x07 : 0x00;
            AppLog.debug(tag, "init param: iStreamInhibit1 " + param.streamInhibit);
        } else {
            param.streamInhibit = forceVtmStream ? 0x07 : 0x04;
            AppLog.debug(tag, "init param: iStreamInhibit2 " + param.streamInhibit);
        }

        // 设置设备信息
        param.deviceIp = deviceInfo.getDeviceIp();
        param.devicePort = deviceInfo.getDevicePort();
        param.localIp = deviceInfo.getLocalIp();
        param.localPort = deviceInfo.getLocalPort();
        param.streamPort = deviceInfo.getStreamPort();
        param.localStreamPort = deviceInfo.getLocalStreamPort();

        // 设置通道信息
        param.channelMode = cameraInfo != null ? cameraInfo.getCameraType() == 0 ? 1 : 2 : 1;
        param.channelNo = cameraInfo != null ? cameraInfo.getChannelNo() : channelNo;
        param.deviceId = deviceInfo.getDeviceId();

        param.deviceSerial = cameraInfo != null ? cameraInfo.getDeviceSerial() : deviceSerial;
        param.linkType = 0;
        param.terminalId = LocalInfo.getInstance().getTerminalId();
        param.casIp = deviceInfo.getCasIp();
        param.casPort = deviceInfo.getCasPort();
        param.sessionToken = LocalInfo.getInstance().getSessionToken();

        param.encryptKey = deviceInfo.getEncryptKey();
        param.vtmIp = deviceInfo.getVtmIp();
        param.vtmPort = deviceInfo.getVtmPort();

        param.stunIp = AppManager.getInstance().getStunServer().getIp();
        param.stunPort = AppManager.getInstance().getStunServer().getPort();
        param.clientType = 13;

        param.netType = 0;
        param.ddnsIp = deviceInfo.getDdnsIp();
        param.ddnsPort = deviceInfo.getDdnsPort();
        param.timeout = DEFAULT_STREAM_TIMEOUT;
        // Default server address and port; applyRecordFile replaces them when a record file
        // carries a two-part host:port address.
        param.serverIp = "0.0.0.0";
        param.serverPort = 32723;
        param.userData = null;

        return param;
    }

    /**
     * 从云存储到在线影像
     */
    public StreamParam applyRecordFile(StreamParam param, EZCloudRecordFile recordFile) {
        // Mutates and returns the same param; a null or empty address skips the address step.
        if (recordFile.getServerAddress() != null && !recordFile.getServerAddress()
                                                 .equals("")) {
            String[] hostAndPort = recordFile.getServerAddress()
                                        .split(":");
            // Only an address with exactly one colon is used: a host with port 8080 gives the
            // resolved or literal IP and serverPort 8080, while a non-numeric port leaves
            // serverPort at its previous value.
            if (hostAndPort.length == 2) {
                if (!StreamUtils.isIpAddress(hostAndPort[0])) {
                    param.serverIp = AppManager.resolveHost(hostAndPort[0]);
                } else {
                    param.serverIp = hostAndPort[0];
                }

                if (StreamUtils.isNumeric(hostAndPort[1])) {
                    param.serverPort =  Integer.parseInt(hostAndPort[1]);
                }
            }
        }
        // Copied even when the address was missing or malformed.
        param.encryptKey = recordFile.getEncryptKey();

        return param;
    }

    /**
     * 设备是否在线
     */
    public boolean isOnline() {
        while (worker.isAlive()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace ();
            }
        }
        // Status 1 counts as online; a null deviceInfo counts as offline.
        boolean isOnline = false;
        if (deviceInfo != null) {
            isOnline = deviceInfo.getStatus() == 1;
        }
        return isOnline;
    }

    /**
     * 获取设备类型
     */
    public int getDeviceType() {
        // Does not wait for the loader thread, so it returns 0 until deviceInfo has been set.
        return deviceInfo == null ? 0 : deviceInfo.getDeviceType();
    }

    /**
     * 获取设备名
     */
    public String getDeviceName() throws Exception {
        while (worker.isAlive()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace ();
            }
        }
        // After the wait, a null deviceInfo is reported as a plain Exception.
        if (deviceInfo == null) {
            throw new Exception ("device info is null");
        }
        return deviceInfo.getDeviceName();
    }

    /**
     * Static and independent of any loaded device state; only the session token comes from
     * LocalInfo.
     */
    public static LiveParam createLiveParam(StreamServerInfo serverInfo) {
           LiveParam liveParam = new LiveParam();
        liveParam.userName = "";
        liveParam.sessionToken = LocalInfo.getInstance().getSessionToken();
        liveParam.userPassword = "";
        liveParam.clientType = 2; // fixed value
        liveParam.deviceSerial = serverInfo.getDeviceSerial();
        liveParam.deviceIp = "";
        liveParam.channelNo = serverInfo.getChannelNo();
        liveParam.localIp = "";
        liveParam.extraInfo = "";
        // Link type 1 selects link mode 5; any other value selects 4.
        liveParam.linkMode = serverInfo.getLinkType() == 1 ? 5 : 4;
        liveParam.streamType = 1; // fixed value
        liveParam.netType = 2; // fixed value
        // Keeps the full address string unless it splits into exactly host and port; serverPort is
        // set only when the port part is numeric.
        liveParam.serverIp = serverInfo.getServerAddress();
        String[] hostAndPort = serverInfo.getServerAddress().split(":");
        if (hostAndPort.length == 2) {
            if (!StreamUtils.isIpAddress(hostAndPort[0])) {
                liveParam.serverIp = AppManager.resolveHost(hostAndPort[0]);
            } else {
                liveParam.serverIp = hostAndPort[0];
            }

            if (StreamUtils.isNumeric(hostAndPort[1])) {
                liveParam.serverPort =  Integer.parseInt(hostAndPort[1]);
            }
        }
        liveParam.timeout = 10000;

        return liveParam;
    }
}
