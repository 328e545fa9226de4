/*
 * Exposes the SDK's public entry point as a static singleton whose instance methods all forward to
 * one OpenApiManager. initLib must run first: it creates the instance, builds the manager from the
 * application, app key and server URL, and hands that same manager to EZSdkManager, so both
 * facades share it. Until then getInstance returns null. Device, record, PTZ and player methods
 * pass their arguments straight to the manager and let its ApiException propagate.
 */
package com.videogo.openapi;

import android.app.Application;

import com.videogo.openapi.bean.CameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.UserInfo;
import com.videogo.exception.ApiException;

import java.util.Calendar;
import java.util.List;

public class EZOpenApi {

    @SuppressWarnings("unused")
    public static String openUrl = "https://open.cloudvideo.example";
    public static String authUrl = "https://auth.cloudvideo.example";
    /**
     * Set only by initLib; calling initLib again replaces it with a fresh instance and a fresh
     * manager.
     */
    private static EZOpenApi instance = null;
    private static boolean initialized = false;
    private OpenApiManager core;

    public EZOpenApi() {
    }

    public static EZOpenApi getInstance() {
        return instance;
    }

    /**
     * 启动 SDK
     *
     * @param apiUrl 云服务地址, 如 http://host:port
     */
    public static void initLib(Application application, String appKey, String apiUrl) {
        instance = new EZOpenApi();
        instance.core = OpenApiManager.init(application, appKey, apiUrl);
        // Runs after the manager is created, so EZSdkManager receives the same non-null core.
        EZSdkManager.init(instance.core);
        initialized = true;
    }


    public UserInfo getUserInfo() {
        return core.getAuthInfo();
    }


    public void disableLog() {
        core.openWebView(false, -1);
    }


    public List<EZCloudRecordFile> getCloudRecordFiles(String deviceSerial, int channelNo, Calendar startTime, Calendar stopTime) throws ApiException {
        return core.searchCloudRecordFiles(deviceSerial, channelNo, startTime, stopTime);
    }


    public List<EZDeviceRecordFile> getDeviceRecordFiles(String deviceSerial, int channelNo, Calendar startTime, Calendar stopTime) throws ApiException {
        return core.searchDeviceRecordFiles(deviceSerial, channelNo, startTime, stopTime);
    }


    public boolean controlPtz(String deviceSerial, int channelNo, EZEnums.EZPTZCommand command, EZEnums.EZPTZAction action, int speed) throws ApiException {
        return core.setDeviceControl(deviceSerial, channelNo, command, action, speed);
    }


    public byte[] encryptBytes(byte[] src, String pwd) {
        return core.decryptData(src, pwd);
    }


    public CameraInfo getCameraInfo(String deviceSerial) {
        return core.parsePushMessage(deviceSerial);
    }


    public EZPlayerWrapper createPlayer(String deviceSerial, int cameraNo) {
        return core.createPlayer(deviceSerial, cameraNo);
    }

    public EZPlayerWrapper getPlayer(String url) {
        return core.createPlayerForUrl(url);
    }

    public void releasePlayer(EZPlayerWrapper player) {
        core.releasePlayer(player);
    }

    public List<EZDeviceInfo> getDeviceList(int limit, int offset) throws ApiException {
        // The manager takes offset before limit, so the two arguments swap places;
        // getDeviceList(10, 20) calls the manager's getDeviceList(20, 10).
        return core.getDeviceList(offset, limit);
    }

    public List<EZDeviceInfo> getDeviceInfoList(int limit, int offset) throws ApiException {
        return core.getSharedDeviceList(offset, limit);
    }

    public boolean setDeviceFlag(String deviceSerial, int status, int isEncrypt) throws ApiException {
        return core.setDeviceVideoLevel(deviceSerial, status, isEncrypt);
    }

}
