/*
 * Holds the process-wide state for the cloud API. init builds the single instance with its
 * settings store, REST client, account and alarm managers and fresh session ids, and getInstance
 * returns that instance afterwards. Most calls check their arguments, send a request object to a
 * path through requestManager and cast whatever the paired parser returns. The access token lives
 * in the settings store. Changing it or logging out wipes cached user data, and a token change
 * also starts background threads. Push start and stop post to the configured server when
 * getConfiguration returns a value, and to a fixed address otherwise.
 */
package com.videogo.openapi;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.videogo.alarm.AlarmManager;
import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.cloud.CloudRecordItem;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.error.ErrorCodes;
import com.videogo.error.ErrorInfo;
import com.videogo.exception.ApiException;
import com.videogo.main.EzvizWebViewActivity;
import com.videogo.openapi.EZEnums.EZPTZAction;
import com.videogo.openapi.EZEnums.EZPTZCommand;
import com.videogo.openapi.EZEnums.EZPlatformType;
import com.videogo.openapi.bean.AlarmMessage;
import com.videogo.openapi.bean.ApiParams;
import com.videogo.openapi.bean.CameraInfo;
import com.videogo.openapi.bean.ConfigInfo;
import com.videogo.openapi.bean.DeviceSummary;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.OtherMessage;
import com.videogo.openapi.bean.ServerInfo;
import com.videogo.openapi.bean.UserInfo;
import com.videogo.openapi.bean.req.PushRequest;
import com.videogo.openapi.bean.req.TokenRequest;
import com.videogo.openapi.bean.resp.DeviceDetailInfo;
import com.videogo.openapi.http.builder.ServerInfoBuilder;
import com.videogo.openapi.http.builder.TokenBuilder;
import com.videogo.openapi.http.builder.UserNameBuilder;
import com.videogo.openapi.http.parser.LogoutParser;
import com.videogo.openapi.http.parser.ServerInfoParser;
import com.videogo.openapi.http.parser.UserNameParser;
import com.videogo.openapi.http.parser.UserTokensParser;
import com.videogo.stream.PlayerListener;
import com.videogo.util.AppLog;
import com.oblatix.stream.HashUtil;
import com.videogo.util.NetUtils;
import com.videogo.util.SettingsStore;
import com.videogo.util.StreamUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenApiManager {

    /**
     * Package-private so BackgroundSyncThread can call its sync. It also holds the last seen
     * network type that onNetworkChanged compares against.
     */
    com.videogo.main.AccountManager accountManager;
    private com.videogo.main.CacheManager deviceCache;
    private AlarmManager alarmManager;
    /**
     * Package-private and may be null; every notification is guarded. On logout it is told the old
     * token and user name, and getUserName tells it when the name changes.
     */
    com.videogo.main.SessionListener listener;
    /**
     * Last page type passed to openWebView; openWebViewDefault reopens this page.
     */
    private int webViewType;
    private String serverUrl;
    private String sessionId;

    public static EZPlatformType platformType = EZPlatformType.EZPlatformTypeNULL;
    /**
     * Set only by init, so getInstance returns null until init has run.
     */
    private static OpenApiManager instance = null;

    /**
     * Application context stored by init, used to start activities, make session ids and clear
     * caches.
     */
    private static Application application = null;
    /**
     * Generated once in init and sent with every push request.
     */
    private String sessionKey;
    private String appKey;
    private RestfulClient requestManager;
    private com.videogo.util.SettingsStore settings;
    private com.videogo.util.NetworkConfig networkConfig;
    /**
     * Reset to zero by clearCache.
     */
    private long lastSyncTime;
    /**
     * clearCache empties this list when it is present.
     */
    private List<String> cachedRecords;

	public static OpenApiManager getInstance() {
		// Returns the manager built by the latest init call, or null before any init.
		return instance;
	}

    /**
     * 启动: 建立单例和它的协作对象
     *
     * @param serverUrl 云服务地址, 请求路径加在其后
     */
    static OpenApiManager init(Application app, String appKey, String serverUrl) {
        // Kept statically because openWebView and clearUserData need a Context without a caller
        // supplying one.
        application = app;
        OpenApiManager manager = new OpenApiManager();
        manager.appKey = appKey;
        manager.serverUrl = serverUrl;
        manager.settings = new SettingsStore(app);
        manager.networkConfig = new com.videogo.util.NetworkConfig();
        manager.requestManager = new RestfulClient(app);
        manager.accountManager = new com.videogo.main.AccountManager(manager);
        manager.alarmManager = new AlarmManager();
        // Session key and session id each come from StreamUtils.getUuid; onNetworkChanged later
        // replaces only the session id.
        manager.sessionKey = StreamUtils.getUuid(app);
        manager.sessionId = StreamUtils.getUuid(app);
        // The manager is published only after every collaborator has been set.
        instance = manager;
        return manager;
    }

    /**
     * 新令牌生效后取当前用户名
     */
    void initialize() throws ApiException {
        // The returned name is dropped. The call runs for its side effects: it stores the login
        // name and notifies the listener of a change.
        getUserName();
    }

    
    /**
     * 获取会话密钥
     *
     * @return sessionKey
     */
    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * 获取会话ID
     *
     * @return sessionId
     */

    public String getSessionId() {
        return sessionId;
    }

    /**
     * 设置会话ID
     *
     * @param sessionId session id
     */

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 获取应用标识
     *
     * @return appkey
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * 设置 accessToken，token变化时清空用户数据并重新同步
     *
     * @param token 用于API认证的授权令牌
     */
    public void setAccessToken(String token) {
        // An empty or null token is only logged, not rejected, and it is still stored below if it
        // differs from the current one.
        if (TextUtils.isEmpty(token))
            com.videogo.util.AppLog.error("CloudAPI", "accessToken is null");
        // TextUtils.equals treats two nulls as equal, so setting the same token again, including
        // null over null, clears nothing and starts no threads.
        if (!TextUtils.equals(settings.getAccessToken(), token)) {
            settings.setAccessToken(token);
            // Data from the previous account is wiped before the sync threads start.
            clearUserData();
            startBackgroundSync();
        }
    }

    public void setUserType( int userType)
    {
    	settings.setUserType(userType);
    }
    
    public void setUserName(String username)
    {
    	settings.setUserName(username);
    }
    
    private void startBackgroundSync() {
        // Both threads start back to back with no ordering between them.
        new BackgroundSyncThread(this).start();

        new StartThread(this).start();
        
    }

    public String getAccessToken() {
        return settings.getAccessToken();
    }
    
    
    public UserInfo getAuthInfo()
    {
    	// Builds a new UserInfo from the stored token and user id on each call.
    	UserInfo info=new UserInfo();
    	info.setAccessToken(settings.getAccessToken());
    	info.setUserId(settings.getUserId());
    	return info;
    }
    public String getRefreshToken()
    {
    	return settings.getRefreshToken();
    }
    
    public String getTokenExpiry()
    {
    	return settings.getTokenExpiry();
    }
    
    /**
     * 获取云服务地址
     */
    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * 打开网页界面并刷新AccessToken
     */
    
    public void openWebViewDefault() {
        // Reopens the last page type with refresh on, so the stored token is blanked first.
        this.openWebView(true, webViewType);
    }

    public void openWebView(boolean refresh, int pageType) {
        webViewType = pageType;
        // With refresh set, the stored token is emptied and a RefreshThread is started before the
        // page opens. Opening the page does not wait for that thread.
        if (refresh) {
            settings.setAccessToken("");
            new RefreshThread(this).start();
        }

        Intent intent = new Intent(application, EzvizWebViewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the Application
        // context rather than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Param carries the page type; the action extra is always 0 here.
        intent.putExtra("Param", pageType);
        intent.putExtra("com.videogo.EXTRA_WEBVIEW_ACTION", 0);
        application.startActivity(intent);
    }

    /**
     * 注销登录
     */
    public void logout() {
        // A failed remote logout is only printed, and the local logout below goes ahead
        // regardless.
        try {
            logoutRemote();
        } catch (ApiException e) {
            e.printStackTrace();
        }

        // The listener receives the token and user name before they are blanked below.
        if (listener != null)
            listener.onLogout(settings.getAccessToken(), settings.getUserName());
        settings.setAccessToken("");
        settings.setLoginName("");
        clearUserData();
    }

    private void clearUserData() {
        // Wipes everything tied to the current account: the record cache, the stream and local
        // storage caches, the device and camera managers, the alarm manager state and the account
        // manager. Both a token change and logout call this.
        clearCache();
        StreamUtils.clearCache(application);
        DeviceManager.getInstance().clear();
        CameraManager.getInstance().clear();
        alarmManager.stop();
        alarmManager.reset();
        alarmManager.clear();
        deviceCache = null;
        accountManager.clear();
        accountManager.reset();
        com.videogo.util.StorageUtils.clearLocalData(application);
    }

    public static boolean checkResponse(String result) throws ApiException, JSONException {
        // Reads result.code from the reply. 200 returns true. A missing code defaults to 400030
        // and is thrown as an SDK I/O error. Any other code is looked up as a server error and
        // thrown. Example: code 5 with msg x throws with message x, and the description becomes x
        // if the table has none. Without msg the message is Resp Error:5. A reply with no result
        // object throws JSONException.
        JSONObject root = new JSONObject(result);
        JSONObject resultObj = root.getJSONObject("result");
        int code = resultObj.optInt("code", 400030);
        String message = resultObj.optString("msg", "Resp Error:" + code);

        if (code == 200) {
            return true;
        } else if (code == 400030) {
            ErrorInfo error = ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400030);
            throw new ApiException("IO Error", error.errorCode, error);
        } else {
            ErrorInfo error = ErrorCodes.getErrorInfo(ErrorCodes.SERVER, code);
            if (error.description.length() == 0) {
                error.description = message;
            }
            throw new ApiException(message, error.errorCode, error);
        }

    }

    public ServerInfo getServerInfo() throws ApiException {
        // The query is built from an empty ApiParams, so no caller-specific fields are sent.
        return (ServerInfo) requestManager.request(new ServerInfoBuilder().build(new ApiParams()), "/api/server/info", new ServerInfoParser());
    }

    /*
     * 清空缓存
     */
    public void clearCache() {
        // Empties the cached record list and zeroes lastSyncTime; clearUserData calls this first.
        if (cachedRecords != null) {

            cachedRecords.clear();
        }

        lastSyncTime = 0;
    }

    public String getUserName() throws ApiException {
        // Fetches the name from the server and compares it case-insensitively with the stored user
        // name. The listener is notified only on a difference, and the fetched name is then always
        // saved as the login name.
        String userName = (String) requestManager.request(new UserNameBuilder().build(new ApiParams()), "/api/user/getUserName", new UserNameParser());
        if (!userName.equalsIgnoreCase(settings.getUserName())) {
            if (listener != null) {
                listener.onUserNameChanged();
            }
        }
        settings.setLoginName(userName);
        return userName;
    }

    public boolean logoutRemote() throws ApiException {
        // A null parse result counts as false.
        Boolean ret = (Boolean) requestManager.request(new ApiParams(), "/api/user/logout", new LogoutParser());
        return ret != null ? ret.booleanValue() : false;
    }

    public List<EZDeviceRecordFile> searchDeviceRecordFiles(String deviceSerial, int channel, Calendar startTime, Calendar endTime) throws ApiException {
        // A nonzero code from validateSerial is looked up as an SDK error and thrown; zero means
        // the serial passed.
        int errorCode = networkConfig.validateSerial(deviceSerial);
        if (errorCode != 0) {
            AppLog.info("CloudAPI", "setDeviceEnryptStatusEx, invalid parameters");
            ErrorInfo error = ErrorCodes.getErrorInfo(ErrorCodes.SDK, errorCode);
            throw new ApiException("参数错误!", error);
        }
        // Negative channels give SDK error 400002, while channel 0 is accepted.
        if (channel < 0) {
            AppLog.info("CloudAPI", "setDeviceEnryptStatusEx, invalid parameters");
            ErrorInfo error = ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400002);
            throw new ApiException("参数错误!", error);
        }

        // Both calendars are formatted by StreamUtils before being placed in the request.
        String strStartTime = StreamUtils.formatTime(startTime);
        String strEndTime = StreamUtils.formatTime(endTime);
        Object ret = requestManager.request(new RecordSearchRequest(this,deviceSerial, channel, strStartTime, strEndTime),
                "/api/sdk/device/local/video", new RecordFileParser(this));

        AppLog.debug("CloudAPI", "searchRecordFileFromDevice: " + ret);
        return (List<EZDeviceRecordFile>) ret;
    }

    public List<EZCloudRecordFile> searchCloudRecordFiles(String deviceSerial, int channel, Calendar startTime, Calendar endTime) throws ApiException {
        // Asks the cloud for records up to three times, then copies each CloudRecordItem into a
        // new EZCloudRecordFile. The returned list is never null: it is empty when the server
        // gives nothing.
        List<CloudRecordItem> items = null;

        List<EZCloudRecordFile> result = new ArrayList<EZCloudRecordFile>();

        String startCalendar = StreamUtils.formatTime(startTime);
        String stopCalendar = StreamUtils.formatTime(endTime);

        // Attempts 0 and 1 that throw are printed and retried, and attempt 2 rethrows its
        // exception to the caller.
        for (int retries = 0; retries < 3; retries++) {
            try {
                // A new request is built for each attempt from the same formatted times.
                RecordFileRequest request = new RecordFileRequest(this,deviceSerial, channel, startCalendar, stopCalendar);
                items = (List<CloudRecordItem>) requestManager.request(request, "/api/cloud/files/get", new ItemListParser(this));
                if (items != null) {
                    for (CloudRecordItem item : items) {
                        AppLog.info("CloudAPI", "searchRecordFileFromCloud: " + item);
                    }
                }
                // Any reply that does not throw, even a null list, ends the retries.
                break;
            } catch (ApiException e) {
                e.printStackTrace();
                if (retries == 2) throw e;
            }
        }

        if (items != null && items.size() > 0) {
            for (CloudRecordItem record : items) {
                EZCloudRecordFile item = new EZCloudRecordFile();
                com.videogo.util.RecordConverter.copy(item, record);
                result.add(item);
            }
        }
        AppLog.info("CloudAPI", "searchRecordFileFromCloud, size:" + (result.size() > 0 ? result.size() : 0));
        return result;
    }

    private EZPlayerWrapper createPlayerInternal(String serialOrUrl, int channel, boolean isUrl) {

        AppLog.info("CloudAPI", "Enter createPlayer, ");

        // A ResetTask thread is started on every call, before the input is checked.
        new Thread(new ResetTask(this)).start();

        PlayerListener playerListener;
        EZPlayerWrapper result = null;
        // An empty or null first argument leaves result null, so the caller gets no player.
        if (TextUtils.isEmpty(serialOrUrl)) {
        } else if (isUrl) {
            result = new EZPlayerWrapper(serialOrUrl);
        } else {
            playerListener = new PlayerListener(serialOrUrl, channel, true);
            result = new EZPlayerWrapper(playerListener);
        }
        return result;
    }

    public EZPlayerWrapper createPlayer(String deviceSerial, int channel) {
        return createPlayerInternal(deviceSerial, channel, false);
    }

    public EZPlayerWrapper createPlayerForUrl(String url) {
        // Channel has no meaning for URL playback, so 0 is passed.
        return createPlayerInternal(url, 0, true);
    }

    public void releasePlayer(EZPlayerWrapper player) {
        // Null players are ignored.
        if (player != null) {
            player.release();
        }
    }

    public boolean setDeviceControl(String deviceSerial, int channel, EZPTZCommand command, EZPTZAction action, int speed) throws ApiException {
        // Serial and channel are checked exactly as in searchDeviceRecordFiles.
        int errorCode = networkConfig.validateSerial(deviceSerial);
        if (errorCode != 0) {
            AppLog.info("CloudAPI", "setDeviceEnryptStatusEx, invalid parameters");
            ErrorInfo error = ErrorCodes.getErrorInfo(ErrorCodes.SDK, errorCode);
            throw new ApiException("参数错误!", error);
        }
        if (channel < 0) {
            AppLog.info("CloudAPI", "setDeviceEnryptStatusEx, invalid parameters");
            ErrorInfo error = ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400002);
            throw new ApiException("参数错误!", error);
        }


        int gestureCode = command.getValue();
        Object result = null;
        
        // The start action sends the command value and speed to the ptz start path. Any other
        // action sends only serial and channel to the stop path, where command and speed are
        // ignored. Either parser's result is unboxed as the answer.
        if (action == EZPTZAction.EZPTZActionSTART) {
        	result = requestManager.request(new PtzControlRequest(this,gestureCode, speed, deviceSerial, channel), "/api/device/ptz/start", new SuccessParser(this));
        } else {
        	result = requestManager.request(new DeviceChannelRequest(this,deviceSerial,channel), "/api/device/ptz/stop", new BooleanResultParser(this));
        }
        
    	return (Boolean) result;
    }

    public byte[] decryptData(byte[] encodeData, String aesKey) {
        // Returns null for input of 48 bytes or fewer, for a failed key check, or for any cipher
        // error. Otherwise it returns the decrypted bytes that follow offset 48. The first 16
        // bytes are never read.
        byte[] source = null;
        //16~48是密钥校验数据
        if (encodeData != null && encodeData.length > 48) {
            // new String decodes the 32 check bytes with the platform default charset, and the
            // comparison is exact and case-sensitive.
            String keyCheck = new String(encodeData, 16, 32);
            if (keyCheck.equals(HashUtil.digest(HashUtil.digest(aesKey)))) {
                if (aesKey != null) {
                    try {
                        // The ciphertext is everything from offset 48 to the end.
                        byte[] aesSource = Arrays.copyOfRange(encodeData, 48, encodeData.length);
                        // The AES key is the first 16 bytes of aesKey in the default charset.
                        // Arrays.copyOf pads a shorter key with zero bytes up to 16.
                        byte[] encodeKey = Arrays.copyOf(aesKey.getBytes(), 16);

                        SecretKeySpec key = new SecretKeySpec(encodeKey, "AES");

                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec("0123456700000000".getBytes()));
                        // doFinal removes the PKCS5 padding. A wrong key usually surfaces as
                        // BadPaddingException, which is printed and leaves the result null.
                        source = cipher.doFinal(aesSource);
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return source;
    }

    public String pushStart(String deviceSerial, String cameraNo) throws ApiException {
        // Fills the request with the session key from init and the stored access token, posts it
        // to the start path and returns the parsed ticket string.
        PushRequest request = new PushRequest();
        request.setSessionKey(sessionKey);
        request.setDeviceSerial(deviceSerial);
        request.setPushType("1");
        request.setAccessToken(settings.getAccessToken());
        request.setChannelNo(cameraNo);
        request.setSource("haha");
        
        //优先使用配置中的push地址
        String pushUrl= null;
        // Configuration is fetched through getInstance on every push call. If that fetch throws,
        // the exception escapes and nothing is posted.
        ConfigInfo info=getInstance().getConfiguration();
        if(info!=null)
        {
        	// The push path is appended to the server URL taken from the config info.
        	pushUrl=info.getServerUrl()+"/api/push/start";
        }else 
        	pushUrl="https://push.service.example/api/push/start";
        return (String) requestManager.postFormAbsolute(request.build(), pushUrl, new TicketParser(this));
    }

    public int pushStop(String deviceSerial, String cameraNo, String accessToken) throws ApiException {
        // Unlike pushStart, this uses the access token passed in rather than the stored one.
        PushRequest request = new PushRequest();
        request.setSessionKey(sessionKey);
        request.setDeviceSerial(deviceSerial);
        request.setPushType("1");
        request.setAccessToken(accessToken);
        request.setChannelNo(cameraNo);
        request.setSource("haha");
        
        //优先使用配置中的push地址
        String pushUrl= null;
        ConfigInfo info=getInstance().getConfiguration();
        if(info!=null)
        {
        	pushUrl=info.getServerUrl()+"/api/push/stop";
        }else 
        	pushUrl="https://push.service.example/api/push/stop";
        
        Integer result = (Integer) requestManager.postFormAbsolute(request.build(), pushUrl, new StatusParser(this));
        // Returns 200 only when the parser reports 200; any other status, for example 404, gives
        // -1.
        int status=-1;
        if(result==200)
        	status=result;
        return status;
    }

    public CameraInfo parsePushMessage(String pushMessage) {
        // The -1 limit keeps trailing empty fields, so 1,,,,,, still counts as seven fields.
        String[] fields = pushMessage.split(",", -1);
        // A string without a comma yields a single field and is rejected here.
        if (fields.length <= 1) {
            Log.i("CloudAPI", "parsePushMessage: invalid string format");
            return null;
        }

        int type = -1;
        try {
            // A non-numeric type leaves -1, which leads to null below.
            type = Integer.parseInt(fields[0]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Type 1 becomes an alarm message and type 99 an other message, each only when there are
        // at least seven fields. Everything else gives null. Example: 1,a parses type 1 but has
        // only two fields, so it returns null.
        return type != 1 && type != 99 ? null
                : (type != 1 ? (type != 99 ? null
                : (fields.length < 7 ? null : parseOtherMessage(pushMessage)))
                : fields.length < 7 ? null : parseAlarmMessage(pushMessage));
    }

    private AlarmMessage parseAlarmMessage(String pushMessage) {
        // Fields are read as type, time, serial and channel at indexes 0 to 3, then alarm type and
        // content at 5 and 6. Index 4 is skipped.
        String[] fields = pushMessage.split(",", -1);
        AlarmMessage message = null;
        try {
            int type = Integer.parseInt(fields[0]);
            Calendar alarmTime = Calendar.getInstance();
            // The time must match yyyy-MM-dd HH:mm:ss and is read in the default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateTime = sdf.parse(fields[1]);
            alarmTime.setTime(dateTime);

            String deviceSerial = fields[2];
            int channelNo = Integer.parseInt(fields[3]);
            String alarmType = fields[5];
            String content = fields[6];

            // The message is created only after every parse succeeds, so a bad date or number
            // returns null rather than a partly filled message.
            message = new AlarmMessage();
            message.setType(type);
            message.setTime(alarmTime);
            message.setDeviceSerial(deviceSerial);
            message.setChannelNo(channelNo);
            message.setAlarmType(alarmType);
            message.setContent(content);

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return message;
    }

    private OtherMessage parseOtherMessage(String pushMessage) {
        // Only the first three fields are read: type, value and count. A non-numeric type or count
        // returns null.
        String[] fields = pushMessage.split(",", -1);
        OtherMessage message = null;
        try {
            int type = Integer.parseInt(fields[0]);
            String value = fields[1];
            int count = Integer.parseInt(fields[2]);

            message = new OtherMessage();
            message.setType(type);
            message.setValue(value);
            message.setCount(count);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * 获取设备播放基本信息
     */
    public DeviceDetailInfo getDevicePlayInfo(String deviceSerial)
            throws ApiException {
        AppLog.info("CloudAPI", "Enter getDevicePlayInfo: ");
        // The serial is checked the same way as in the other device calls. The parsed detail is
        // returned, or null when the parser gives nothing.
        int errorCode = networkConfig.validateSerial(deviceSerial);
        if (errorCode != 0) {
            AppLog.info("CloudAPI", "getDevicePlayInfo, invalid parameters deviceSerial");
            ErrorInfo error = ErrorCodes.getErrorInfo(ErrorCodes.SDK, errorCode);
            throw new ApiException("参数错误!", error);
        }
        Object info = requestManager.request(new DeviceSerialRequest(this, deviceSerial), "/api/device/sdk/detail", new DeviceDetailParser(this));

        DeviceDetailInfo result = null;
        if (info != null) {
            result = (DeviceDetailInfo) info;
            AppLog.info("CloudAPI", "getDevicePlayInfo: return:" + result);
        } else {
            AppLog.info("CloudAPI", "getDevicePlayInfo: return: null");
        }
        return result;
    }

    public void onNetworkChanged() {
        // With the network up, a change flagged by the settings store to a different network type
        // records the new type, refreshes devices and starts a server info thread. A new session
        // id is issued whenever the network is up, changed or not. With no network, devices are
        // only refreshed.
        if (NetUtils.isNetworkAvailable(application)) {
            // This uses the SettingsStore singleton and its context, not the settings field built
            // in init.
            SettingsStore store = SettingsStore.getInstance();
            Context context = store.getContext();
            if (store.isNetworkChanged()) {
                AppLog.warn("CloudAPI", "网络状态改变");
                String networkType = NetUtils.getNetworkType(context);
                if (!TextUtils.equals(networkType, accountManager.getNetworkType())) {
                    //更新网络类型
                    accountManager.setNetworkType(networkType);

                    DeviceManager.getInstance().refresh();

                    new ServerInfoThread(this).start();
                }
            }
            setSessionId(StreamUtils.getUuid(application));
        } else {
            DeviceManager.getInstance().refresh();
        }
    }

    /**
     * 获取共享设备列表
     *
     */
    public List<EZDeviceInfo> getSharedDeviceList(int start, int size)
            throws ApiException {
        AppLog.info("CloudAPI", "Enter getSharedDeviceList: ");
        // start must be at least 0 and size at least 1; anything else gives SDK error 400001.
        if (start < 0 || size <= 0) {
            AppLog.info("CloudAPI", "getSharedDeviceList: invalid parameters");
            ErrorInfo error = ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400001);
            throw new ApiException("参数错误!", error);
        }

        // Fetching from start 0 clears the device and camera managers first, so paging from the
        // top rebuilds them.
        if (start == 0) {
            DeviceManager.getInstance().clear();
            CameraManager.getInstance().clear();
        }

        // PageRequest takes size before start.
        Object value = requestManager.request(new PageRequest(this, size, start), "/api/device/sharelist",
                new DeviceListParser(this));
        List<EZDeviceInfo> ret = null;
        if (value != null) {
            ret = (List<EZDeviceInfo>) value;
            for (EZDeviceInfo info : ret) {
                AppLog.info("CloudAPI", "getDeviceList: " + info);
            }
        }

        return ret;
    }

    /**
     * 获取设备列表
     *
     */
    public List<EZDeviceInfo> getDeviceList(int start, int size)
            throws ApiException {
        AppLog.info("CloudAPI", "Enter getDeviceList: ");
        // These are the same argument checks as getSharedDeviceList, with the same first-page
        // clearing.
        if (start < 0 || size <= 0) {
            AppLog.info("CloudAPI", "getDeviceList: invalid parameters");
            ErrorInfo error = ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400001);
            throw new ApiException("参数错误!", error);
        }

        if (start == 0) {
            DeviceManager.getInstance().clear();
            CameraManager.getInstance().clear();
        }

        // VersionedPageRequest also takes size before start.
        Object value = requestManager.request(new VersionedPageRequest(this, size, start), "/api/device/list",
                new DeviceWithDetectorListParser(this));
        List<EZDeviceInfo> ret = null;
        if (value != null) {
           ret = (List<EZDeviceInfo>) value;
            for (EZDeviceInfo info : ret) {
                AppLog.info("CloudAPI", "getDeviceList: " + info);
            }
        }

        return ret;
    }

    public ConfigInfo getConfiguration() throws ApiException {
        AppLog.info("CloudAPI", "Enter getConfiguration: ");
        // Returns null when the parser gives null, which happens when the reply has no data
        // object.
        Object info = requestManager.request(new ConfigInfoRequest(this), "/api/config/info",
                new ConfigInfoParser(this));
        ConfigInfo result = null;
        if (info != null) {
            result = (ConfigInfo) info;
            AppLog.info("CloudAPI", "getConfiguration: ret " + result);

        }

        return result;
    }

    public boolean reportData(int type) throws ApiException {
        AppLog.info("CloudAPI", "Enter reportData: ");
        // The type is sent as the type form field. ReportDataParser returns the checkResult
        // outcome, which is unboxed here.
        Object result = requestManager.request(new AlarmMessageRequest(this, type), "/api/report/operateData",
                new ReportDataParser(this));
        return (boolean) result;
    }

    public List<DeviceSummary> getAreaList() throws ApiException {
        Object result = requestManager.request(new AreaListRequest(this, false), "/api/area/list",
                new AreaListParser(this));
       return (List<DeviceSummary>) result;
    }

    public List<String> getUserTokens() throws ApiException {
        TokenRequest tokenRequest = new TokenRequest();
        // Asks the server for a count of 10 tokens.
        tokenRequest.setCount(10);
        Object result = requestManager.request(new TokenBuilder().build(tokenRequest), "/api/user/token",
                new UserTokensParser());
        return (List<String>) result;
    }

    /**
     * 获取设备详细信息
     */
    public DeviceInfoEx getDeviceDetail(String deviceSerial, int channel)
            throws ApiException {

        // No serial or channel check is made before this request; the parsed result is cast
        // directly.
        Object info = requestManager.request(new CameraInfoRequest(this, deviceSerial, channel), "/api/device/detail",
                new DeviceInfoParser(this));

        return (DeviceInfoEx) info;
    }

    /**
     * 设置设备码流质量
     */
    public boolean setDeviceVideoLevel(String deviceSerial, int channel,
                                       int videoLevel) throws ApiException {
        AppLog.info("CloudAPI", "Enter setDeviceVideoLevel,");
        // A null reply returns false. A true reply also updates the cached camera for that serial
        // and channel, if one exists, so it shows the new level without a refetch.
        Object ret = requestManager.request(new VideoLevelRequest(this, deviceSerial, channel, videoLevel), "/api/device/setVideoLevel",
                new ResultCodeParser(this));
        boolean result = false;
        if (ret != null) {
            result = (boolean) ret;
            if (result) {
                CameraInfoEx camera = CameraManager.getInstance()
                        .getCameraInfo(deviceSerial, channel);
                if (camera != null) {
                    camera.setVideoLevel(videoLevel);
                }
            }
        }
        return result;
    }

}
