/*
 * Each instance owns a StreamPlayer and starts its own worker thread. Queued calls set state such
 * as mode on the caller's thread and append a PendingTask under queueLock; processTask then does
 * the opening and starting, and turns every exception into a failure message. A url player has a
 * null listener, so device-only paths go through device() and fail with PlayerOperationException.
 * Flags read across threads, such as soundOpen, recording and mode, are volatile.
 */
package com.videogo.stream;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.oblatix.player.StreamPlayer;
import com.oblatix.stream.HashUtil;
import com.oblatix.stream.PlaybackInfo;
import com.oblatix.stream.StreamClient;
import com.oblatix.stream.StreamClientManager;
import com.oblatix.stream.StreamConfig;
import com.oblatix.stream.StreamParam;
import com.videogo.error.ErrorCodes;
import com.videogo.exception.ApiException;
import com.videogo.exception.PlayerOperationException;
import com.videogo.exception.PlayerStateException;
import com.videogo.openapi.OpenApiManager;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.util.SettingsStore;
import com.videogo.widget.PlaybackCallback;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The player behind EZPlayerWrapper: a StreamPlayer on a device's camera (PlayerListener) or on a
 * url. Play, stop, record playback, seek, pause and talk are queued as PendingTasks that a
 * PlayerWorker thread runs in order; capture, recording, OSD time and sound act at once. What
 * happens is sent to the Handler given by setHandler as the MSG_ codes below.
 */
public class PlayerCore {
    /** The stream plays. */
    public static final int MSG_PLAY_SUCCESS = 1;
    /** Playing failed: obj is the StreamPlayer.PlayerErrorCode and arg1 its code, or obj the exception. */
    public static final int MSG_PLAY_FAIL = 2;
    /** A recording started: obj is its file's path. */
    public static final int MSG_RECORD_FILE = 3;
    /**
     * arg1 is 0, the stream client's result.
     */
    public static final int MSG_TALK_SUCCESS = 4;
    /** Talk failed: arg1 is the stream client's result, or obj the exception. */
    public static final int MSG_TALK_FAIL = 5;
    public static final int MSG_TALK_STOPPED = 6;

    /**
     * play sets LIVE, the cloud calls set CLOUD, and seekTo turns any mode but CLOUD into RECORD;
     * seekTo reads mode to choose how to seek.
     */
    private static final int LIVE = 1;
    private static final int RECORD = 2;
    private static final int CLOUD = 3;

    /**
     * Cleared by release and never set back; volatile so other threads see the change.
     */
    volatile boolean running = true;
    /**
     * Tasks wait here in post order; additions also take queueLock.
     */
    final List<PendingTask> pendingTasks = Collections.synchronizedList(new ArrayList<PendingTask>());
    final Lock queueLock = new ReentrantLock();

    private final PlayerListener listener;
    private final String url;
    private final StreamPlayer streamPlayer;
    /**
     * Read once per send, so it may change or become null at any time; while none is set, messages
     * are dropped.
     */
    private volatile Handler handler;
    private SurfaceHolder surfaceHolder;
    private volatile boolean soundOpen;
    private volatile boolean recording;
    /**
     * While false, setRecording(true) returns false and records nothing.
     */
    private volatile boolean recordingEnabled = true;
    private volatile boolean playbackMode;
    private volatile int mode = LIVE;
    private StreamClient talkClient;

    /**
     * @param listener the device's camera, or null for a url player
     * @param url      the url of a url player
     */
    public PlayerCore(PlayerListener listener, String url) throws ApiException {
        this.listener = listener;
        this.url = url;
        streamPlayer = new StreamPlayer(StreamClientManager.getInstance());
        streamPlayer.setInfoListener(new StreamPlayer.InfoListener() {
            public boolean onInfo(StreamPlayer p, StreamPlayer.PlayerInfoCode code) {
                if (code == StreamPlayer.PlayerInfoCode.MEDIA_INFO_PLAY_PREPARED) {
                    // Sound asked for before the stream was ready, e.g. enableSound right after
                    // play, is applied here.
                    if (soundOpen) {
                        streamPlayer.openSound();
                    }
                    send(MSG_PLAY_SUCCESS, 0, null);
                }
                return true;
            }
        });
        streamPlayer.setErrorListener(new StreamPlayer.ErrorListener() {
            public boolean onError(StreamPlayer p, StreamPlayer.PlayerErrorCode code, int extra) {
                send(MSG_PLAY_FAIL, extra, code);
                return true;
            }
        });
        // Started last, once the listeners are set, so the worker finds the player set up.
        new Thread(new PlayerWorker(this), "player-worker").start();
    }

    /**
     * CLOUD_RECORD takes the file, CLOUD_TIME the start and end Calendars, and SEEK the time and a
     * Boolean that is true in cloud mode; the other types take no arguments.
     */
    static class PendingTask {
        static final int PLAY = 0;
        static final int STOP = 1;
        static final int CLOUD_RECORD = 2;
        static final int CLOUD_TIME = 3;
        static final int SEEK = 4;
        static final int PAUSE = 5;
        static final int RESUME = 6;
        static final int TALK_START = 7;
        static final int TALK_STOP = 8;

        final int type;
        final Object[] args;

        PendingTask(int type, Object... args) {
            this.type = type;
            this.args = args;
        }
    }

    private void post(int type, Object... args) {
        queueLock.lock();
        pendingTasks.add(new PendingTask(type, args));
        queueLock.unlock();
    }

    private void send(int what, int arg1, Object obj) {
        // The volatile field is read once, so a setHandler(null) between the check and the use
        // cannot throw.
        Handler h = handler;
        if (h != null) {
            h.obtainMessage(what, arg1, 0, obj).sendToTarget();
        }
    }

    /**
     * Every exception is caught, printed and reported as a message, so none leaves this method.
     */
    void processTask(PendingTask task) {
        try {
            switch (task.type) {
                case PendingTask.PLAY:
                    // A url player opens the url itself; a device player goes through open, which
                    // also sets the key hash and the surface.
                    if (listener == null) {
                        streamPlayer.openByUrl(url, false);
                        streamPlayer.setSurface(surfaceHolder);
                    } else {
                        open(listener.createStreamParam(1));
                    }
                    streamPlayer.start();
                    break;
                case PendingTask.STOP:
                    // Stopped before the reset so that stopRecording runs while the stream is
                    // still open and the flag is cleared; a reset alone would leave recording
                    // true.
                    if (recording) {
                        setRecording(false);
                    }
                    streamPlayer.reset();
                    break;
                case PendingTask.CLOUD_RECORD:
                    playCloud((EZCloudRecordFile) task.args[0], null, null);
                    break;
                case PendingTask.CLOUD_TIME:
                    // device() runs before listener.channelNo is read, so a url player fails here
                    // with PlayerOperationException.
                    List<EZCloudRecordFile> files = OpenApiManager.getInstance().searchCloudRecordFiles(
                            device().deviceSerial, listener.channelNo, (Calendar) task.args[0], (Calendar) task.args[1]);
                    if (files.isEmpty()) {
                        // An empty result is reported as MSG_PLAY_FAIL with arg1 0, as this is not
                        // an ApiException; otherwise only the first file found is played.
                        throw new PlayerOperationException("no cloud record in this time");
                    }
                    EZCloudRecordFile file = files.get(0);
                    String start = streamTime((Calendar) task.args[0]);
                    String fileStart = streamTime(file.getStartTime());
                    // Both strings are yyyyMMdd'T'HHmmss, so string order is time order and the
                    // later start wins: on one day, a request from T073000 on a file from T080000
                    // plays from T080000. The stop is always the requested end.
                    playCloud(file, start.compareTo(fileStart) > 0 ? start : fileStart, streamTime((Calendar) task.args[1]));
                    break;
                case PendingTask.SEEK:
                    // Cloud mode resets the player and starts it again at the time; otherwise the
                    // device's records are opened with the param built from argument 2.
                    if ((Boolean) task.args[1]) {
                        streamPlayer.reset();
                    } else {
                        open(device().createStreamParam(2));
                    }
                    streamPlayer.setPlaybackTime(streamTime((Calendar) task.args[0]), null);
                    streamPlayer.start();
                    break;
                case PendingTask.PAUSE:
                    streamPlayer.pausePlayback();
                    break;
                case PendingTask.RESUME:
                    streamPlayer.resumePlayback();
                    break;
                case PendingTask.TALK_START:
                    // A second start while a talk runs does nothing and sends no message.
                    if (talkClient == null) {
                        StreamConfig config = new StreamConfig();
                        config.param = device().createStreamParam(1);
                        config.timeout = config.param.timeout;
                        talkClient = StreamClientManager.getInstance().createClient(config);
                        int result = talkClient.startVoiceTalk();
                        // A non-zero result drops the client and goes out as arg1 of
                        // MSG_TALK_FAIL.
                        if (result != 0) {
                            talkClient = null;
                        }
                        send(result == 0 ? MSG_TALK_SUCCESS : MSG_TALK_FAIL, result, null);
                    }
                    break;
                case PendingTask.TALK_STOP:
                    if (talkClient != null) {
                        talkClient.stopVoiceTalk();
                        StreamClientManager.getInstance().destroyClient(talkClient);
                        talkClient = null;
                        send(MSG_TALK_STOPPED, 0, null);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only a talk start reports MSG_TALK_FAIL; every other task, stop or pause included,
            // reports MSG_PLAY_FAIL. arg1 is the ApiException's code, PlayerStateException
            // included, or else 0.
            send(task.type == PendingTask.TALK_START ? MSG_TALK_FAIL : MSG_PLAY_FAIL,
                    e instanceof ApiException ? ((ApiException) e).getErrorCode() : 0, e);
        }
    }

    /**
     * Gives device-only paths a PlayerOperationException, not a NullPointerException, on a url
     * player.
     */
    private PlayerListener device() throws PlayerOperationException {
        if (listener == null) {
            throw new PlayerOperationException("a url player has no device");
        }
        return listener;
    }

    /** Opens a device's stream, encrypted when the device has a key: then setKey must give it. */
    private void open(StreamParam param) {
        StreamConfig config = new StreamConfig();
        config.param = param;
        config.timeout = param.timeout;
        // keyHash gives null for an empty key, and the stream is opened encrypted only when the
        // key is non-empty.
        config.keyHash = keyHash(param.encryptKey);
        streamPlayer.openByStreamInfo(config, !TextUtils.isEmpty(param.encryptKey));
        // Clears any cloud range left from an earlier play; playCloud sets its range after calling
        // open, because this call would otherwise wipe it.
        streamPlayer.setPlaybackInfo(null);
        streamPlayer.setSurface(surfaceHolder);
    }

    private void playCloud(EZCloudRecordFile file, String start, String stop) throws ApiException, PlayerOperationException {
        // device() is evaluated before listener.createStreamParam runs, so a url player throws
        // before listener is used.
        open(device().applyRecordFile(listener.createStreamParam(1), file));
        PlaybackInfo info = new PlaybackInfo();
        // A null start or stop falls back to the file's own time; a time that does not parse
        // throws PlayerOperationException.
        info.startTime = start != null ? start : streamTime(file.getStartTime());
        info.stopTime = stop != null ? stop : streamTime(file.getEndTime());
        streamPlayer.setPlaybackInfo(info);
        streamPlayer.start();
    }

    /** A time as the stream takes it, yyyyMMdd'T'HHmmss. */
    private static String streamTime(Calendar c) {
        // Builds a new formatter on each call, since SimpleDateFormat keeps mutable state; e.g. a
        // time of 08:05:09 ends as T080509.
        return new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(c.getTime());
    }

    /** A record file's time, yyyy-MM-dd HH:mm:ss, as the stream takes it. */
    private static String streamTime(String recordTime) throws PlayerOperationException {
        try {
            // Text that does not parse becomes a PlayerOperationException that names it.
            return new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(recordTime));
        } catch (ParseException e) {
            throw new PlayerOperationException("bad record time " + recordTime);
        }
    }

    public void release() {
        // Cleared first; recording and talk then end on the calling thread before the player is
        // released.
        running = false;
        if (recording) {
            setRecording(false);
        }
        if (talkClient != null) {
            StreamClientManager.getInstance().destroyClient(talkClient);
            talkClient = null;
        }
        streamPlayer.release();
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        streamPlayer.setSurface(holder);
    }

    public void setHandler(Handler h) {
        handler = h;
    }

    public void setKey(String key) {
        // Goes straight to the player; checkKey can test a key against the device's key before it
        // is set.
        streamPlayer.setEncryptKey(key);
    }

    public void play() {
        mode = LIVE;
        post(PendingTask.PLAY);
    }

    public void stop() {
        post(PendingTask.STOP);
    }

    public Bitmap capturePicture() {
        return streamPlayer.capture();
    }

    /**
     * Starts recording to a new file under the app's records folder, whose path goes to the
     * handler, or stops it. False when nothing changed.
     */
    public boolean setRecording(boolean start) {
        if (!start) {
            if (!recording) {
                return false;
            }
            streamPlayer.stopRecording();
            recording = false;
            return true;
        }
        if (!recordingEnabled || recording) {
            return false;
        }
        File dir = new File(SettingsStore.getInstance().getContext().getFilesDir(), "records");
        // e.g. serial S on channel 1 gives S_1_ plus a 17-digit timestamp and .mp4; a url player
        // gives url_ in place of S_1_.
        String name = (listener != null ? listener.deviceSerial + "_" + listener.channelNo : "url") + "_"
                + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new java.util.Date()) + ".mp4";
        String path = new File(dir, name).getPath();
        // Takes the player's result, so a failed start leaves recording false and sends no
        // message.
        recording = streamPlayer.startRecording(path);
        if (recording) {
            send(MSG_RECORD_FILE, 0, path);
        }
        return recording;
    }

    /** The device's time of the frame on show, or null before one is shown. */
    public Calendar getOSDTime() {
        StreamPlayer.PlayTime t = streamPlayer.getPlayInfo();
        if (t == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, so the player's month 3 becomes Calendar.MARCH, value 2.
        c.set(t.year, t.month - 1, t.day, t.hour, t.minute, t.second);
        // Needed because the six-value set keeps the milliseconds of the current time.
        c.set(Calendar.MILLISECOND, t.millisecond);
        return c;
    }

    public void enableSound() {
        soundOpen = true;
        streamPlayer.openSound();
    }

    public void disableSound() {
        soundOpen = false;
        streamPlayer.closeSound();
    }

    public void setRecordingEnabled(boolean enabled) {
        recordingEnabled = enabled;
    }

    private static String keyHash(String key) {
        // Null for a null or empty key, else the digest of the key's digest.
        return TextUtils.isEmpty(key) ? null : HashUtil.digest(HashUtil.digest(key));
    }

    /** Whether key is the device's stream key. */
    public boolean checkKey(String key) {
        // False for a url player, a null key, a device without a key, or an ApiException;
        // otherwise the double digests are compared.
        if (listener == null || key == null) {
            return false;
        }
        try {
            String deviceKey = keyHash(listener.createStreamParam(1).encryptKey);
            return deviceKey != null && deviceKey.equals(keyHash(key));
        } catch (ApiException e) {
            return false;
        }
    }

    public void startVoiceTalk() {
        post(PendingTask.TALK_START);
    }

    public void stopVoiceTalk() {
        post(PendingTask.TALK_STOP);
    }

    public void playCloudRecord(EZCloudRecordFile file) {
        // mode is CLOUD as soon as this is posted, so a following seekTo seeks in the cloud
        // record.
        mode = CLOUD;
        post(PendingTask.CLOUD_RECORD, file);
    }

    /** Plays the first cloud record of the time, from the start time on. */
    public void playCloudRecordByTime(Calendar start, Calendar end) {
        mode = CLOUD;
        post(PendingTask.CLOUD_TIME, start, end);
    }

    public boolean isSoundOpen() {
        return soundOpen;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Plays from a time: within the cloud record on show, or the device's records once
     * startPlayback has turned playback on. False otherwise.
     */
    public boolean seekTo(Calendar time) {
        // e.g. live play without startPlayback returns false and posts nothing.
        if (mode != CLOUD && !playbackMode) {
            return false;
        }
        if (mode != CLOUD) {
            mode = RECORD;
        }
        // The Boolean tells processTask whether to restart the cloud stream or to open the
        // device's records.
        post(PendingTask.SEEK, time, mode == CLOUD);
        return true;
    }

    public void pausePlayback() {
        post(PendingTask.PAUSE);
    }

    public void resumePlayback() {
        post(PendingTask.RESUME);
    }

    /**
     * Turns the device's record playback on or off; seekTo then plays the records from a time.
     * A url player has no device, and an offline device can't play its records.
     */
    public void startPlayback(boolean back, PlaybackCallback playBaseUrl, PlaybackCallback playFileUrl)
            throws PlayerOperationException, PlayerStateException {
        // Turning playback off is always accepted and only clears the flag; turning it on posts
        // nothing either.
        if (back && listener == null) {
            throw new PlayerOperationException("a url player has no device");
        }
        if (back && !listener.isOnline()) {
            // Uses the SDK group code 400032 from ErrorCodes.
            throw new PlayerStateException("device offline", ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400032));
        }
        playbackMode = back;
    }
}
