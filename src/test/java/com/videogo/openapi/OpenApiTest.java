/*
 * End-to-end tests of the SDK's HTTP API, mostly through EZOpenApi, against a CloudServer started
 * for each test from the seed file. Before each test the library is initialized with that server's
 * URL, a SessionListener is installed on OpenApiManager, and the DEMO token is set, which starts
 * initialization; the test then waits up to 10 s for onInitialized. The listener must be in place
 * before the token is set so those callbacks are seen. Results are checked on the returned beans,
 * and failures through assertApiError by ApiException code.
 */
package com.videogo.openapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.videogo.camera.CameraManager;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.ApiException;
import com.videogo.main.AppManager;
import com.videogo.main.SessionListener;
import com.videogo.openapi.EZEnums.EZPTZAction;
import com.videogo.openapi.EZEnums.EZPTZCommand;
import com.videogo.openapi.bean.AlarmMessage;
import com.videogo.openapi.bean.ConfigInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.OtherMessage;
import com.oblatix.stream.HashUtil;

import org.apache.http.NameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cloud.CloudServer;

/**
 * The SDK's jobs through EZOpenApi (or OpenApiManager where the facade has none) against the
 * camera cloud stand-in, seeded with stubs/cloud/seed.json.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenApiTest {
    /**
     * DEMO and GUEST are access tokens, DOOR and NVR device serials, all expected in the seed
     * file.
     */
    static final String DEMO = "at.demo.0001", GUEST = "at.guest.0002", DOOR = "C12345678", NVR = "N87654321";
    CloudServer cloud;
    EZOpenApi api;
    OpenApiManager manager;
    /**
     * Released by onInitialized; nameChanges is volatile because the init thread increments it
     * while the test thread reads it, and loggedOut is filled by onLogout.
     */
    final CountDownLatch initialized = new CountDownLatch(1);
    volatile int nameChanges;
    String loggedOut;

    @After
    public void stopCloud() {
        // Pairs with start: every test's server is stopped even when the test fails.
        cloud.stop();
    }

    @Before
    public void start() throws Exception {
        cloud = CloudServer.start(new File("stubs/cloud/seed.json"));
        // The library is initialized again for each test so its singletons talk to this test's
        // server.
        EZOpenApi.initLib(RuntimeEnvironment.getApplication(), "test-key", cloud.getUrl());
        api = EZOpenApi.getInstance();
        manager = OpenApiManager.getInstance();
        manager.listener = new SessionListener() {
            public void onInitialized() {
                initialized.countDown();
            }

            public void onLogout(String accessToken, String userName) {
                loggedOut = accessToken + " " + userName;
            }

            public void onUserNameChanged() {
                nameChanges++;
            }
        };
        // Setting the token starts the init and sync threads; initialization has to finish before
        // any test runs.
        manager.setAccessToken(DEMO);
        assertTrue(initialized.await(10, TimeUnit.SECONDS));
    }

    /**
     * Runs the call and fails if it returns normally; exceptions other than ApiException propagate
     * and fail the test.
     */
    static void assertApiError(int code, Call call) {
        try {
            call.run();
            fail("no ApiException");
        } catch (ApiException e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    /**
     * Lets lambdas and method references that throw ApiException be passed to assertApiError.
     */
    interface Call {
        void run() throws ApiException;
    }

    /**
     * A calendar on the fixed day the seed's records use, at the given hour in the local time
     * zone.
     */
    static Calendar time(int hour) {
        return new GregorianCalendar(2024, Calendar.MAY, 1, hour, 0, 0);
    }

    @Test
    public void accessTokenStartsSyncAndInit() throws Exception {
        // init thread: user name fetched (new to this install) before onInitialized
        assertEquals(1, nameChanges);
        assertEquals(DEMO, api.getUserInfo().getAccessToken());
        // sync thread: the server info gives the STUN server
        for (int i = 0; i < 100 && AppManager.getInstance().getStunServer().getIp() == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(6002, AppManager.getInstance().getStunServer().getPort());
    }

    @Test
    public void userNameAndUnknownToken() throws Exception {
        assertEquals("demo", manager.getUserName());
        assertEquals(1, nameChanges); // the same name again: no change
        manager.setAccessToken("at.unknown");
        // An unknown token is refused by the server with 10002.
        assertApiError(10002, manager::getUserName);
    }

    @Test
    public void deviceListsPageByOffsetAndLimit() throws Exception {
        // The first argument bounds the count and the second skips: (1, 0) gives DOOR only, (5, 1)
        // starts at NVR, and a count of 0 is error 400001.
        List<EZDeviceInfo> first = api.getDeviceList(1, 0);
        assertEquals(1, first.size());
        assertEquals(DOOR, first.get(0).getDeviceSerial());
        assertEquals("Door camera", first.get(0).getCameraInfoList().get(0).getCameraName());
        assertEquals("D00000001", first.get(0).getDetectorInfoList().get(0).getDetectorSerial());
        List<EZDeviceInfo> second = api.getDeviceList(5, 1);
        assertEquals(NVR, second.get(0).getDeviceSerial());
        assertEquals(2, second.get(0).getCameraInfoList().size());
        assertApiError(400001, () -> api.getDeviceList(0, 0));

        // getDeviceInfoList lists devices shared to the user: none for DEMO, while GUEST sees
        // DOOR.
        assertEquals(0, api.getDeviceInfoList(10, 0).size());
        manager.setAccessToken(GUEST);
        List<EZDeviceInfo> shared = api.getDeviceInfoList(10, 0);
        assertEquals(1, shared.size());
        assertEquals(DOOR, shared.get(0).getDeviceSerial());
    }

    @Test
    public void deviceDetailAndPlayInfo() throws Exception {
        // The detail for channel 2 holds that channel's camera first; channel 3 gives 20002 and an
        // unknown serial's play info gives 400003.
        DeviceInfoEx detail = manager.getDeviceDetail(NVR, 2);
        assertEquals("Warehouse recorder", detail.getDeviceName());
        assertEquals("Loading dock", detail.getCameras().get(0).getCameraName());
        assertEquals(2, detail.getCameras().get(0).getChannelNo());
        assertEquals("QWERTY", manager.getDevicePlayInfo(NVR).getEncryptKey());
        assertApiError(20002, () -> manager.getDeviceDetail(NVR, 3));
        assertApiError(400003, () -> manager.getDevicePlayInfo("no serial"));
    }

    @Test
    public void localAndCloudRecords() throws Exception {
        // One local record falls between hours 0 and 10 and one cloud file between 0 and 23; a
        // negative channel gives 400002.
        List<EZDeviceRecordFile> local = api.getDeviceRecordFiles(DOOR, 1, time(0), time(10));
        assertEquals(1, local.size());
        assertEquals("2024-05-01 08:15:00", local.get(0).getEndTime());
        List<EZCloudRecordFile> cloudFiles = api.getCloudRecordFiles(DOOR, 1, time(0), time(23));
        assertEquals(1, cloudFiles.size());
        assertEquals("cloud-0001", cloudFiles.get(0).getFileId());
        assertEquals("ABCDEF", cloudFiles.get(0).getEncryptKey());
        assertApiError(400002, () -> api.getDeviceRecordFiles(DOOR, -1, time(0), time(10)));
    }

    @Test
    public void ptzStartStopAndNoPtz() throws Exception {
        // Both start and stop succeed on DOOR, while NVR refuses PTZ with 60020.
        assertTrue(api.controlPtz(DOOR, 1, EZPTZCommand.EZPTZCommandUp, EZPTZAction.EZPTZActionSTART, 4));
        assertTrue(api.controlPtz(DOOR, 1, EZPTZCommand.EZPTZCommandUp, EZPTZAction.EZPTZActionSTOP, 4));
        assertApiError(60020, () -> api.controlPtz(NVR, 1, EZPTZCommand.EZPTZCommandLeft, EZPTZAction.EZPTZActionSTART, 4));
    }

    @Test
    public void videoLevelReachesServerAndCache() throws Exception {
        // Loading channel 1 into the cache first lets the test see setDeviceFlag update both the
        // cached camera and the server's detail; level 7 is refused with 10001.
        DeviceManager.getInstance().refreshDeviceInfo(NVR, 1);
        assertTrue(api.setDeviceFlag(NVR, 1, 3));
        assertEquals(3, CameraManager.getInstance().getCameraInfo(NVR, 1).getVideoLevel());
        assertEquals(3, manager.getDeviceDetail(NVR, 1).getCameras().get(0).getVideoLevel());
        assertApiError(10001, () -> api.setDeviceFlag(NVR, 1, 7));
    }

    @Test
    public void configurationAreasAndStreamTokens() throws Exception {
        // The server URL in the configuration matches this test's server, the stream limit is 600
        // seconds, and the user tokens are 10 distinct strings.
        ConfigInfo config = manager.getConfiguration();
        assertEquals(cloud.getUrl(), config.getServerUrl());
        assertEquals(600, config.getStreamLimitInfo().getLimitSeconds());
        assertEquals("Hangzhou", EZSdkManager.getInstance().getDevices().get(1).getAreaName());
        List<String> tokens = manager.getUserTokens();
        assertEquals(10, new HashSet<String>(tokens).size());
    }

    @Test
    public void answersWithoutDataOrStreamLimit() throws Exception {
        // Answers without data parse to an empty record list, and a configuration without a stream
        // limit leaves getStreamLimitInfo null.
        assertEquals(0, ((List<?>) new RecordFileParser(manager).parse("{\"resultCode\":200,\"result\":{\"code\":200}}")).size());
        ConfigInfo config = (ConfigInfo) new ConfigInfoParser(manager).parse("{\"resultCode\":200,\"result\":{\"code\":200,\"data\":{\"serverUrl\":\"u\"}}}");
        assertEquals("u", config.getServerUrl());
        assertNull(config.getStreamLimitInfo());
    }

    @Test
    public void pushStartAndStop() throws Exception {
        // A second start on the same channel returns the same ticket; the first stop answers 200
        // and a second stop gives 400030.
        String ticket = manager.pushStart(DOOR, "1");
        assertTrue(ticket.length() > 0);
        assertEquals(ticket, manager.pushStart(DOOR, "1"));
        assertEquals(200, manager.pushStop(DOOR, "1", DEMO));
        assertApiError(400030, () -> manager.pushStop(DOOR, "1", DEMO));
    }

    @Test
    public void parsePushMessages() {
        // The first field picks the kind; for kind 1 the fields are time, serial, channel, one
        // unasserted field, alarm type and text.
        AlarmMessage alarm = (AlarmMessage) api.getCameraInfo("1,2024-05-01 08:01:02," + DOOR + ",1,0,motion,At the door");
        assertEquals(DOOR, alarm.getDeviceSerial());
        assertEquals(1, alarm.getChannelNo());
        assertEquals("motion", alarm.getAlarmType());
        assertEquals(8, alarm.getTime().get(Calendar.HOUR_OF_DAY));
        // Kind 99 gives an OtherMessage with value and count; an unknown kind or too few fields
        // gives null.
        OtherMessage other = (OtherMessage) api.getCameraInfo("99,unread,3,,,,");
        assertEquals("unread", other.getValue());
        assertEquals(3, other.getCount());
        assertNull(api.getCameraInfo("5,2024-05-01 08:01:02,x,1,0,y,z"));
        assertNull(api.getCameraInfo("1,2024-05-01"));
    }

    @Test
    public void decryptWithKey() throws Exception {
        String key = "ABCDEF";
        byte[] picture = "jpeg bytes of a picture".getBytes();
        // Builds the input decryption expects: a 16-byte zero block, the digest of the digest of
        // the key, then AES-CBC of the picture with the key zero-padded to 16 bytes and a fixed
        // IV.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(), 16), "AES"),
                new IvParameterSpec("0123456700000000".getBytes()));
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(new byte[16]);
        data.write(HashUtil.digest(HashUtil.digest(key)).getBytes());
        data.write(cipher.doFinal(picture));
        assertArrayEquals(picture, api.encryptBytes(data.toByteArray(), key));
        // The same data with another key gives null rather than bytes.
        assertNull(api.encryptBytes(data.toByteArray(), "WRONG1"));
    }

    @Test
    public void usageReport() throws Exception {
        int before = cloud.reportCount("demo", 2);
        // reportData adds exactly one report to the server's count for user demo and the same
        // argument.
        assertTrue(manager.reportData(2));
        assertEquals(before + 1, cloud.reportCount("demo", 2));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        // logout passes the token and user name to onLogout and clears the token to an empty
        // string; setting DEMO again then fails with 10002.
        manager.logout();
        assertEquals(DEMO + " demo", loggedOut);
        assertEquals("", manager.getAccessToken());
        manager.setAccessToken(DEMO);
        assertApiError(10002, manager::getUserName);
    }

    @Test
    public void unreachableServerIsNetworkError() throws Exception {
        // Starting and at once stopping a server gives a URL nothing answers on, so calls fail
        // with network error 400031.
        CloudServer gone = CloudServer.start(new File("stubs/cloud/seed.json"));
        gone.stop();
        EZOpenApi.initLib(RuntimeEnvironment.getApplication(), "test-key", gone.getUrl());
        assertApiError(400031, () -> OpenApiManager.getInstance().getUserName());
        // an address without its scheme: a protocol error, then a runtime one
        assertApiError(400031, () -> RestfulClient.getInstance().postFormAbsolute(new ArrayList<NameValuePair>(),
                "localhost:" + cloud.getUrl().split(":")[2] + "/api/push/start", new TicketParser(manager)));
        // The URL with its first seven characters cut fails with 400030 rather than 400031.
        EZOpenApi.initLib(RuntimeEnvironment.getApplication(), "test-key", cloud.getUrl().substring(7));
        assertApiError(400030, () -> OpenApiManager.getInstance().getUserName());
    }
}
