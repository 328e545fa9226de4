/*
 * Runs player jobs through player wrappers made by EZOpenApi, against a cloud server seeded from a
 * temporary JSON file and two local camera devices, one built with true and one with false. setUp
 * seeds three devices (C1 online on the first camera, C2 online on the second, C3 with status 0 on
 * the first) and one cloud record for C1, then points the SDK at the server with the seeded user's
 * token. Each test builds its player through create(), whose handler copies every message into a
 * queue. next() drains that queue and can move Robolectric's clock forward to let timeouts fire,
 * while osdTime() and lastRequest() poll until a frame is shown or the camera has logged requests.
 */
package com.videogo.stream;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceView;

import com.oblatix.player.StreamPlayer.PlayerErrorCode;
import com.videogo.exception.PlayerOperationException;
import com.videogo.exception.PlayerStateException;
import com.videogo.openapi.EZOpenApi;
import com.videogo.openapi.EZPlayerWrapper;
import com.videogo.openapi.OpenApiManager;
import com.videogo.openapi.bean.EZCloudRecordFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import cloud.CloudServer;
import device.CameraDevice;

/**
 * The player jobs through the SDK as a caller meets them: EZOpenApi's players on the camera cloud
 * stand-in, streaming from camera device stand-ins on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerCoreTest {
    private CameraDevice camera;
    /**
     * C2 points at this device; silentDeviceTimesOutAfterTwoRetries expects a play against it to
     * end in MEDIA_ERROR_TIMEOUT.
     */
    private CameraDevice silent;
    private CloudServer cloud;
    private EZPlayerWrapper player;
    /**
     * Copies of every message the player's handler receives, filled on the handler thread and
     * taken by next() on the test thread.
     */
    private final LinkedBlockingQueue<Message> messages = new LinkedBlockingQueue<Message>();

    @Before
    public void setUp() throws Exception {
        camera = new CameraDevice(true, 0);
        silent = new CameraDevice(false, 0);
        // The JSON is written with single quotes and turned into double quotes before it is saved,
        // so no escaping is needed; C3 shares the first camera's port but its status 0 makes
        // unknownOrOfflineDeviceFails expect a PlayerStateException.
        File seed = File.createTempFile("seed", ".json");
        FileWriter w = new FileWriter(seed);
        w.write(("{'users': [{'userName': 'demo', 'userId': '1', 'accessToken': 'at.1'}], 'areas': [],"
                + " 'devices': [" + device("C1", 1, camera.getPort()) + ", " + device("C2", 1, silent.getPort())
                + ", " + device("C3", 0, camera.getPort()) + "],"
                + " 'records': [{'deviceSerial': 'C1', 'cameraNo': 1, 'type': 'cloud', 'fileId': 'f1',"
                + " 'startTime': '2024-05-01 09:00:00', 'endTime': '2024-05-01 09:05:00', 'encryptKey': 'ABCDEF',"
                + " 'serverAddress': '127.0.0.1:" + camera.getPort() + "'}]}").replace('\'', '"'));
        w.close();
        cloud = CloudServer.start(seed);
        EZOpenApi.initLib(RuntimeEnvironment.getApplication(), "key", cloud.getUrl());
        // This token equals the accessToken of the single seeded user.
        OpenApiManager.getInstance().setAccessToken("at.1");
    }

    /**
     * One device entry in single-quote form: status is 1 or 0, and port picks the camera device
     * that serves the stream.
     */
    private static String device(String serial, int status, int port) {
        return "{'deviceSerial': '" + serial + "', 'deviceName': 'cam', 'owner': 'demo', 'status': " + status
                + ", 'deviceType': 1, 'encryptKey': 'ABCDEF', 'deviceIp': '127.0.0.1', 'streamPort': " + port
                + ", 'cameraInfo': [{'cameraNo': 1, 'cameraName': 'c', 'cameraType': 0, 'videoLevel': 1}]}";
    }

    @After
    public void tearDown() throws Exception {
        // player stays null when a test fails before creating one.
        if (player != null) {
            player.release();
        }
        cloud.stop();
        camera.close();
        silent.close();
    }

    private EZPlayerWrapper create(String serial) {
        player = EZOpenApi.getInstance().createPlayer(serial, 1);
        // Each create() starts its own HandlerThread, so messages arrive off the test thread and
        // the test waits on the queue. Message.obtain(m) copies the message because the looper
        // recycles the original after handleMessage returns.
        HandlerThread t = new HandlerThread("test-handler");
        t.start();
        assertTrue(player.setHandler(new Handler(t.getLooper()) {
            public void handleMessage(Message m) {
                messages.add(Message.obtain(m));
            }
        }));
        assertTrue(player.setSurfaceHolder(new SurfaceView(RuntimeEnvironment.getApplication()).getHolder()));
        // "ABCDEF" is the encryptKey seeded for every device and for the cloud record.
        player.setKey("ABCDEF");
        return player;
    }

    private Message next() throws InterruptedException {
        return next(false);
    }

    /** The next message; with advance, the clock moves on while none comes, for timeouts and retries. */
    private Message next(boolean advance) throws InterruptedException {
        // At most 100 polls of 200 ms each, about 20 s of real time. With advance, each empty poll
        // also moves the shadow clock by 1 s, so up to 100 simulated seconds pass without real
        // waiting.
        for (int i = 0; i < 100; i++) {
            Message m = messages.poll(200, TimeUnit.MILLISECONDS);
            if (m != null) {
                return m;
            }
            if (advance) {
                ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            }
        }
        fail("no message");
        return null;
    }

    private Calendar osdTime() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            // getOSDTime() answers null until a frame has been shown; polling runs for up to about
            // 5 s.
            Calendar c = player.getOSDTime();
            if (c != null) {
                return c;
            }
            Thread.sleep(100);
        }
        fail("no frame shown");
        return null;
    }

    private String lastRequest(int count) throws InterruptedException {
        // Waits until at least count requests are logged. The equality check then fails on any
        // extra request, and the count-th request (1-based) is returned.
        for (int i = 0; i < 50 && camera.requests.size() < count; i++) {
            Thread.sleep(100);
        }
        assertEquals(count, camera.requests.size());
        return camera.requests.get(count - 1);
    }

    @Test
    public void livePlayCaptureRecordSoundAndStop() throws Exception {
        create("C1").play();
        assertEquals(PlayerCore.MSG_PLAY_SUCCESS, next().what);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60)); // the stream came: no open timeout
        Thread.sleep(300);
        // A live preview of C1, camera 1, with both time fields left as "-".
        assertTrue(lastRequest(1).startsWith("PREVIEW C1 1 - - st."));
        // For live play, the OSD time must lie within 5 s of the current clock.
        assertTrue(Math.abs(osdTime().getTimeInMillis() - System.currentTimeMillis()) < 5000);

        Bitmap picture = player.capturePicture();
        assertEquals(CameraDevice.WIDTH, picture.getWidth());
        assertEquals(CameraDevice.HEIGHT, picture.getHeight());

        assertTrue(player.startRecording());
        assertTrue(player.isRecording());
        Message m = next();
        // The record-file message carries the file's path in obj.
        assertEquals(PlayerCore.MSG_RECORD_FILE, m.what);
        Thread.sleep(300);
        assertTrue(player.stopRecording());
        // A second stop after recording has ended answers false.
        assertFalse(player.stopRecording());
        File file = new File((String) m.obj);
        // After about 300 ms of recording, the file must be longer than 40 + 1024 = 1064 bytes.
        assertTrue(file.length() > 40 + 1024);
        player.setRecordingEnabled(false);
        assertFalse(player.startRecording());

        assertTrue(player.enableSound());
        assertTrue(player.isSoundOpen());
        assertTrue(player.disableSound());
        assertFalse(player.isSoundOpen());

        player.stop();
        // Waits up to about 5 s for the camera to see every connection closed after stop().
        for (int i = 0; i < 50 && camera.openConnections.get() > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, camera.openConnections.get());
        assertNull(player.capturePicture());
    }

    @Test
    public void urlPlayerPlaysItsUrl() throws Exception {
        player = EZOpenApi.getInstance().getPlayer("ezopen://127.0.0.1:" + camera.getPort() + "/live");
        player.play();
        // A url player sends the url in place of the serial, camera 0, with all other fields "-".
        assertTrue(lastRequest(1).startsWith("PREVIEW ezopen://127.0.0.1:" + camera.getPort() + "/live 0 - - -"));
        osdTime();
        try {
            player.startPlayback(true, null, null);
            fail();
        } catch (PlayerOperationException e) {
            // a url has no device records
        }
    }

    @Test
    public void cloudRecordPausesAndResumesWhereItWas() throws Exception {
        // 1 May to 2 May 2024 covers the seeded record f1 (09:00:00 to 09:05:00).
        Calendar from = new GregorianCalendar(2024, Calendar.MAY, 1);
        Calendar to = new GregorianCalendar(2024, Calendar.MAY, 2);
        EZCloudRecordFile file = EZOpenApi.getInstance().getCloudRecordFiles("C1", 1, from, to).get(0);
        create("C1").playCloudRecord(file);
        assertEquals(PlayerCore.MSG_PLAY_SUCCESS, next().what);
        // Times are sent as yyyyMMdd'T'HHmmss, so 09:00:00 on 1 May becomes 20240501T090000.
        assertTrue(lastRequest(1).startsWith("CLOUD C1 1 20240501T090000 20240501T090500 "));
        // Lets the stream run about 1.2 s so the shown time moves past the record's start.
        Thread.sleep(1200);
        player.pausePlayback();
        // Pausing is expected to close the camera connection.
        for (int i = 0; i < 50 && camera.openConnections.get() > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, camera.openConnections.get());
        Calendar paused = osdTime();
        player.resumePlayback();
        // Resuming sends a second CLOUD request whose fourth token (index 3) is its start time.
        // That time must lie within 1 s of the paused OSD time and after 09:00:00, so play goes on
        // from where it stopped rather than from the start.
        String[] resumed = lastRequest(2).split(" ");
        long at = new SimpleDateFormat("yyyyMMdd'T'HHmmss").parse(resumed[3]).getTime();
        assertTrue(Math.abs(at - paused.getTimeInMillis()) <= 1000);
        assertTrue(at > new GregorianCalendar(2024, Calendar.MAY, 1, 9, 0, 0).getTimeInMillis());
    }

    @Test
    public void cloudRecordByTimeAndSeek() throws Exception {
        create("C1").playCloudRecordByTime(new GregorianCalendar(2024, Calendar.MAY, 1, 9, 2, 0),
                new GregorianCalendar(2024, Calendar.MAY, 1, 9, 4, 0));
        assertEquals(PlayerCore.MSG_PLAY_SUCCESS, next().what);
        assertTrue(lastRequest(1).startsWith("CLOUD C1 1 20240501T090200 20240501T090400 "));
        // Seeking to 09:03:30 sends a new request from 20240501T090330 and keeps the end at
        // 090400.
        assertTrue(player.seekTo(new GregorianCalendar(2024, Calendar.MAY, 1, 9, 3, 30)));
        assertTrue(lastRequest(2).startsWith("CLOUD C1 1 20240501T090330 20240501T090400 "));
    }

    @Test
    public void deviceRecordByTime() throws Exception {
        Calendar at = new GregorianCalendar(2024, Calendar.MAY, 1, 8, 5, 0);
        // seekTo() answers false until startPlayback() has run. Play success is reported only
        // after the seek, whose request carries the start time and "-" for the end.
        assertFalse(create("C1").seekTo(at));
        player.startPlayback(true, null, null);
        assertTrue(player.seekTo(at));
        assertEquals(PlayerCore.MSG_PLAY_SUCCESS, next().what);
        assertTrue(lastRequest(1).startsWith("PLAYBACK C1 1 20240501T080500 - "));
        // One-sided check: the first shown frame is at most 5 s after the requested time.
        assertTrue(osdTime().getTimeInMillis() - at.getTimeInMillis() < 5000);
    }

    @Test
    public void voiceTalkStartsAndStops() throws Exception {
        create("C1").startVoiceTalk();
        assertEquals(PlayerCore.MSG_TALK_SUCCESS, next().what);
        assertTrue(lastRequest(1).startsWith("TALK C1 1 "));
        player.stopVoiceTalk();
        assertEquals(PlayerCore.MSG_TALK_STOPPED, next().what);
    }

    @Test
    public void silentDeviceTimesOutAfterTwoRetries() throws Exception {
        create("C2").play();
        Message m = next(true);
        assertEquals(PlayerCore.MSG_PLAY_FAIL, m.what);
        assertEquals(PlayerErrorCode.MEDIA_ERROR_TIMEOUT, m.obj);
        // Three requests in all: the first attempt and two retries.
        assertEquals(3, silent.requests.size());
    }

    @Test
    public void refusedConnectionIsRetriedTwiceThenFails() throws Exception {
        // With the camera closed, every connection is refused, and the failure reports
        // MEDIA_ERROR_UNKNOWN with 11 in arg1.
        camera.close();
        create("C1").play();
        Message m = next(true);
        assertEquals(PlayerCore.MSG_PLAY_FAIL, m.what);
        assertEquals(PlayerErrorCode.MEDIA_ERROR_UNKNOWN, m.obj);
        assertEquals(11, m.arg1);
    }

    @Test
    public void wrongKeyOpensNoStream() throws Exception {
        create("C1").setKey("WRONG");
        // checkKey() answers false for the key just set and true for the seeded encryptKey. play()
        // then fails with MEDIA_ERROR_SECRET_KEY before any request reaches the camera.
        assertFalse(player.checkKey("WRONG"));
        assertTrue(player.checkKey("ABCDEF"));
        player.play();
        assertEquals(PlayerErrorCode.MEDIA_ERROR_SECRET_KEY, next().obj);
        assertEquals(0, camera.requests.size());
    }

    @Test
    public void unknownOrOfflineDeviceFails() throws Exception {
        // C9 is not seeded: play() reports the failure as a message carrying a
        // PlayerStateException, whereas startPlayback() on the offline C3 throws it directly.
        create("C9").play();
        Message m = next();
        assertEquals(PlayerCore.MSG_PLAY_FAIL, m.what);
        assertTrue(m.obj instanceof PlayerStateException);
        // Released here because create() replaces player, and tearDown only releases the latest
        // one.
        player.release();
        try {
            create("C3").startPlayback(true, null, null);
            fail();
        } catch (PlayerStateException e) {
            // offline
        }
    }

    @Test
    public void releasedPlayerDoesNothing() throws Exception {
        create("C1").play();
        assertEquals(PlayerCore.MSG_PLAY_SUCCESS, next().what);
        // After release, play() answers false, capturePicture() answers null and the camera's
        // connections drop to zero.
        player.release();
        assertFalse(player.play());
        assertNull(player.capturePicture());
        for (int i = 0; i < 50 && camera.openConnections.get() > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, camera.openConnections.get());
    }
}
