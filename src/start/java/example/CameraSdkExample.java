/*
 * Drives the camera SDK end to end as an app would. It starts a local cloud server from a seed
 * file, points the library at that server's URL and sets an access token. It then lists devices
 * and reads one device's detail, record files, PTZ replies, an alarm push and an error reply. The
 * same detail feeds a player: its stream port opens a camera device on the test side, and its
 * encrypt key unlocks the stream. Player events reach the test through one Handler on its own
 * thread, which copies each Message into a blocking queue that the steps poll in order.
 */
package example;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceView;

import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.ApiException;
import com.videogo.openapi.EZEnums.EZPTZAction;
import com.videogo.openapi.EZEnums.EZPTZCommand;
import com.videogo.openapi.EZOpenApi;
import com.videogo.openapi.EZPlayerWrapper;
import com.videogo.openapi.OpenApiManager;
import com.videogo.openapi.bean.AlarmMessage;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import cloud.CloudServer;
import device.CameraDevice;

/**
 * README's camera SDK example: what a caller of com.videogo.openapi writes, run under Robolectric
 * (the SDK needs an Application) against the camera cloud stand-in, seeded from the file in
 * -Dseed (stubs/cloud/seed.json by default). It signs in with the token in -Dtoken (by default the
 * sample seed's user demo, who has devices).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSdkExample {

    @Test
    public void run() throws Exception {
        CloudServer cloud = CloudServer.start(new File(System.getProperty("seed", "stubs/cloud/seed.json")));
        // The cloud server must be running first, because initLib is given its URL; later calls on
        // EZOpenApi and OpenApiManager go there.
        EZOpenApi.initLib(RuntimeEnvironment.getApplication(), "example-app-key", cloud.getUrl());
        OpenApiManager.getInstance().setAccessToken(System.getProperty("token", "at.demo.0001"));
        EZOpenApi api = EZOpenApi.getInstance();

        System.out.println("user: " + OpenApiManager.getInstance().getUserName());
        // Page 0 with at most 10 devices. Later steps read index 0 and index 1 of this list, so
        // the seed must give this user at least two devices.
        List<EZDeviceInfo> devices = api.getDeviceList(10, 0);
        for (EZDeviceInfo device : devices) {
            System.out.println("device " + device.getDeviceSerial() + " \"" + device.getDeviceName() + "\"");
            for (EZCameraInfo camera : device.getCameraInfoList()) {
                System.out.println("  camera " + camera.getCameraNo() + " \"" + camera.getCameraName() + "\"");
            }
        }

        String serial = devices.get(0).getDeviceSerial();
        // Detail of camera 1. Its stream port and encrypt key are reused by the player below;
        // status 1 prints as online and any other value as offline.
        DeviceInfoEx detail = OpenApiManager.getInstance().getDeviceDetail(serial, 1);
        System.out.println("detail " + detail.getDeviceSerial() + ": \"" + detail.getDeviceName() + "\", type "
                + detail.getDeviceType() + ", " + (detail.getStatus() == 1 ? "online" : "offline")
                + ", camera 1 \"" + detail.getCameras().get(0).getCameraName() + "\" video level "
                + detail.getCameras().get(0).getVideoLevel());

        Calendar from = new GregorianCalendar(2024, Calendar.MAY, 1, 0, 0, 0);
        Calendar to = new GregorianCalendar(2024, Calendar.MAY, 2, 0, 0, 0);
        for (EZDeviceRecordFile file : api.getDeviceRecordFiles(serial, 1, from, to)) {
            System.out.println("record on device: " + file.getStartTime() + " - " + file.getEndTime());
        }
        for (EZCloudRecordFile file : api.getCloudRecordFiles(serial, 1, from, to)) {
            System.out.println("record in cloud: " + file.getFileId() + " " + file.getStartTime() + " - " + file.getEndTime());
        }

        System.out.println("ptz up started: " + api.controlPtz(serial, 1, EZPTZCommand.EZPTZCommandUp, EZPTZAction.EZPTZActionSTART, 4));
        System.out.println("ptz stopped: " + api.controlPtz(serial, 1, EZPTZCommand.EZPTZCommandUp, EZPTZAction.EZPTZActionSTOP, 4));

        // Seven comma-separated fields, with this device's serial third and its name in the last
        // field; the cast below expects getCameraInfo to turn this string into an AlarmMessage.
        String push = "1,2024-05-01 08:01:02," + serial + ",1,0,motion,Motion at " + detail.getDeviceName();
        AlarmMessage alarm = (AlarmMessage) api.getCameraInfo(push);
        System.out.println("alarm: " + alarm.getAlarmType() + " on " + alarm.getDeviceSerial() + " camera "
                + alarm.getChannelNo() + " at " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(alarm.getTime().getTime())
                + ": " + alarm.getContent());

        try {
            // Page size 0 is expected to be refused with an ApiException. If the call returns
            // normally, this step prints nothing.
            api.getDeviceList(0, 0);
        } catch (ApiException e) {
            System.out.println("page size 0: " + e.getMessage() + " (" + e.getErrorCode() + " " + e.getErrorInfo().description + ")");
        }

        // The player: the seeded camera streams from the camera device stand-in at the address that
        // the seed gives it (deviceIp, streamPort); its stream key is the device's encryptKey.
        CameraDevice camera = new CameraDevice(true, detail.getStreamPort());
        final LinkedBlockingQueue<Message> events = new LinkedBlockingQueue<Message>();
        HandlerThread thread = new HandlerThread("example-player");
        thread.start();
        Handler handler = new Handler(thread.getLooper()) {
            public void handleMessage(Message m) {
                // Copied with Message.obtain because the Looper recycles the original once
                // handleMessage returns, which would clear what and obj before the test thread
                // reads them.
                events.add(Message.obtain(m));
            }
        };
        EZPlayerWrapper player = api.createPlayer(serial, 1);
        player.setHandler(handler);
        player.setSurfaceHolder(new SurfaceView(RuntimeEnvironment.getApplication()).getHolder());
        player.setKey(detail.getEncryptKey());
        player.play();
        // Waits up to 10 s for the first event. If none comes, poll returns null, and reading what
        // throws and ends the run.
        System.out.println("play: message " + events.poll(10, TimeUnit.SECONDS).what + " (1 = playing)");
        Thread.sleep(500);
        SimpleDateFormat osd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        System.out.println("OSD time: " + osd.format(player.getOSDTime().getTime()));
        // The stream is closed before picture.length() is read, so the printed size covers every
        // byte written.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picture.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap bitmap = player.capturePicture();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        System.out.println("picture: " + bitmap.getWidth() + "x" + bitmap.getHeight() + ", " + picture + " " + picture.length() + " bytes");
        player.startRecording();
        // The next queued event is taken as the recording notice, and its obj is cast to the
        // output path; any other event arriving first would land here instead.
        String recording = (String) events.poll(10, TimeUnit.SECONDS).obj;
        Thread.sleep(3000);
        player.stopRecording();
        System.out.println("recording: " + recording + " " + new File(recording).length() + " bytes");
        player.stop();

        // Queried again over the same one-day window, and the first cloud file is played, so the
        // seed needs at least one cloud record in that range.
        EZCloudRecordFile cloudRecord = api.getCloudRecordFiles(serial, 1, from, to).get(0);
        player.playCloudRecord(cloudRecord);
        System.out.println("cloud record " + cloudRecord.getFileId() + ": message " + events.poll(10, TimeUnit.SECONDS).what);
        Thread.sleep(1000);
        player.pausePlayback();
        Thread.sleep(1000);
        System.out.println("paused at " + osd.format(player.getOSDTime().getTime()));
        player.resumePlayback();
        Thread.sleep(1000);
        System.out.println("resumed, now at " + osd.format(player.getOSDTime().getTime()));
        player.stop();
        api.releasePlayer(player);
        camera.close();

        // A device that never answers: the player tries three times, then reports its timeout.
        // Robolectric's clock stands still, so it is moved on for the 15 s open timeouts.
        String mute = devices.get(1).getDeviceSerial();
        // Opened with false, where the playing device used true. Its requests list counts each
        // connection the player makes, which is printed as the number of tries.
        CameraDevice silent = new CameraDevice(false, OpenApiManager.getInstance().getDeviceDetail(mute, 1).getStreamPort());
        player = api.createPlayer(mute, 1);
        player.setHandler(handler);
        player.setKey(OpenApiManager.getInstance().getDeviceDetail(mute, 1).getEncryptKey());
        player.play();
        Message failed = null;
        // Each pass waits up to 200 ms of real time, then moves Robolectric's clock 1 s. Three 15
        // s timeouts need about 45 passes, which is about 9 s of real time.
        while (failed == null) {
            failed = events.poll(200, TimeUnit.MILLISECONDS);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        System.out.println("silent device: message " + failed.what + " (2 = failed), " + failed.obj + " after "
                + silent.requests.size() + " tries");
        api.releasePlayer(player);
        silent.close();
        cloud.stop();
    }
}
