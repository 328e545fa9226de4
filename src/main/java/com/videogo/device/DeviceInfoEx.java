/*
 * Extends the basic device record with the address and port pairs used to reach the device and its
 * stream (device, local, stream, cas, vtm and ddns), a parent link and a key, all filled from JSON
 * keys. Beside these it holds state set in code: the device it belongs to, a list of its cameras,
 * and a user name and password. The JSON fields are package-visible, so
 * DeviceManager.convertDeviceInfo fills some of them directly and leaves the rest at null or 0.
 */
package com.videogo.device;

import com.videogo.camera.CameraInfoEx;
import com.videogo.openapi.annotation.JsonField;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备的取流信息 (地址、端口、验证码), 所属的上级设备和摄像头. relationType 1 表示挂在 parentSerial 下.
 */
public class DeviceInfoEx extends DeviceInfo {
    @JsonField(name = "relationType")
    int relationType;
    @JsonField(name = "parentSerial")
    String parentSerial;
    @JsonField(name = "deviceIp")
    String deviceIp;
    @JsonField(name = "devicePort")
    int devicePort;
    @JsonField(name = "localIp")
    String localIp;
    @JsonField(name = "localPort")
    int localPort;
    @JsonField(name = "streamPort")
    int streamPort;
    @JsonField(name = "localStreamPort")
    int localStreamPort;
    @JsonField(name = "deviceId")
    String deviceId;
    @JsonField(name = "casIp")
    String casIp;
    @JsonField(name = "casPort")
    int casPort;
    @JsonField(name = "encryptKey")
    String encryptKey;
    @JsonField(name = "vtmIp")
    String vtmIp;
    @JsonField(name = "vtmPort")
    int vtmPort;
    @JsonField(name = "ddnsIp")
    String ddnsIp;
    @JsonField(name = "ddnsPort")
    int ddnsPort;
    /**
     * Set only through setBelongDevice; null until then.
     */
    private DeviceInfo belongDevice;
    /**
     * Never replaced: getCameras returns this list itself, so a caller's changes show here, and
     * addCamera appends without checking for duplicates.
     */
    private final List<CameraInfoEx> cameras = new ArrayList<CameraInfoEx>();
    /**
     * userName and password are not JSON fields; they stay null until set in code.
     */
    private String userName;
    private String password;

    public int getRelationType() {
        return relationType;
    }

    public String getParentSerial() {
        return parentSerial;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public int getDevicePort() {
        return devicePort;
    }

    public String getLocalIp() {
        return localIp;
    }

    public int getLocalPort() {
        return localPort;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public int getLocalStreamPort() {
        return localStreamPort;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCasIp() {
        return casIp;
    }

    public int getCasPort() {
        return casPort;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getVtmIp() {
        return vtmIp;
    }

    public int getVtmPort() {
        return vtmPort;
    }

    public String getDdnsIp() {
        return ddnsIp;
    }

    public int getDdnsPort() {
        return ddnsPort;
    }

    public DeviceInfo getBelongDevice() {
        return belongDevice;
    }

    public void setBelongDevice(DeviceInfo belongDevice) {
        this.belongDevice = belongDevice;
    }

    public List<CameraInfoEx> getCameras() {
        return cameras;
    }

    public void addCamera(CameraInfoEx camera) {
        cameras.add(camera);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
