/*
 * Plays a live preview, a recorded playback or a cloud playback through a native player port, and
 * can copy the incoming stream to a file through a stream converter. The open methods create a
 * stream client and store what to open, and start() checks the encryption key and opens it. A
 * successful open arms a 101 timeout message on the handler, which onHeader removes once the
 * header has opened the port. onData then feeds each chunk to the port and, while recording, to
 * the converter. Open failures and timeouts come back through handleMessage on the manager's
 * looper, which retries twice before stopping and posting an error.
 */
package com.oblatix.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.oblatix.stats.ConnStats;
import com.oblatix.stats.ErrorStats;
import com.oblatix.stats.PlayStats;
import com.oblatix.stream.HandlerHost;
import com.oblatix.stream.HashUtil;
import com.oblatix.stream.PlaybackInfo;
import com.oblatix.stream.StreamClient;
import com.oblatix.stream.StreamClientListener;
import com.oblatix.stream.StreamClientManager;
import com.oblatix.stream.StreamConfig;
import com.oblatix.stream.StreamRecorder;
import com.hik.streamconvert.StreamConvert;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.concurrent.locks.ReentrantLock;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

public class StreamPlayer implements android.os.Handler.Callback, StreamClientListener {
    /**
     * A value of -1 marks no player port and no converter, and the open timeout starts at 10000
     * ms. A missing handler host throws, because every timer, retry and notification below runs on
     * that host's looper.
     */
    public StreamPlayer(StreamClientManager clientManager) {
        this.playerPort = -1;
        this.converterHandle = -1;
        this.timeoutMs = 10000;
        this.playStats = new PlayStats();
        this.timeFormat = new SimpleDateFormat("HH:mm:ss:SSS");
        this.decodeCallback = new DecodeCallback(this);
        this.streamCallback = new ErrorCallback(this);
        this.lock = new ReentrantLock();
        this.convertCallback = new ConvertDataCallback(this);
        this.clientManager = clientManager;
        this.handlerHost = this.clientManager.getHandlerHost();
        if (this.handlerHost == null) {
            throw new RuntimeException();
        } else {
            this.handler = new Handler(this.handlerHost.getLooper(), this);
            this.player = Player.getInstance();
            this.streamConverter = StreamConvert.getInstance();
        }
    }

    public void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    /**
     * The assignment is made while holding lock, and the finally block releases it even if the
     * assignment throws.
     */
    public void setErrorListener(ErrorListener listener) {
        try {
            lock.lock();
            errorListener = listener;
        } finally {
            lock.unlock();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * release calls this after dropping the client, so reset runs a second time with streamSource
     * already null and only clears state.
     */
    private void resetInternal() {
        reset();
    }

    /**
     * Picks the mode from the stored fields. With playbackInfo set it is a cloud playback whose
     * start time is replaced by playbackTime when present, for example after pausePlayback. With
     * no playbackTime it is a live preview, and otherwise a playback from playbackTime in
     * playbackFormat. It returns 1 when there is no client, and startTime and endTime bracket the
     * open call in milliseconds.
     */
    private int openStream() {
        int result = 1;
        if (streamSource != null) {
            startTime = System.currentTimeMillis();
            if (playbackInfo != null) {
                if (playbackTime != null) {
                    playbackInfo.startTime = playbackTime;
                }
                result = streamSource.startCloudPlayback(playbackInfo);
            } else if (playbackTime == null) {
                result = streamSource.startPreview();
            } else {
                result = streamSource.startPlayback(playbackTime, playbackFormat);
            }
            endTime = System.currentTimeMillis();
        }
        return result;
    }

    /**
     * Uses the same three-way choice as openStream, so playbackInfo and playbackTime must not
     * change mode between an open and its close or the wrong stop call is made.
     */
    private void closeStream() {
        if (streamSource != null) {
            StreamClient client = streamSource;
            if (playbackInfo != null) {
                client.stopCloudPlayback();
            } else if (playbackTime == null) {
                client.stopPreview();
            } else {
                client.stopPlayback();
            }
        }
    }

    /**
     * Returns 2 without touching the client when there is none or playback was reset;
     * handleOpenResult then reports that as an unknown error with extra 2.
     */
    private int tryOpenStream() {
        if (streamSource == null || !playing) {
            return 2;
        } else {
            return openStream();
        }
    }

    /**
     * A wrong or missing key only posts an error and leaves playing false. Otherwise the counters
     * and pending messages are cleared, so each start gets a fresh budget of two retries and two
     * timeouts.
     */
    public synchronized void start() {
        if (!checkEncryptKey()) {
            postError(PlayerErrorCode.MEDIA_ERROR_SECRET_KEY, 1);
        } else {
            playing = true;
            timeoutCount = 0;
            retryCount = 0;
            resetCount = 0;
            handler.removeMessages(101);
            handler.removeMessages(100);
            retryOpen();
        }
    }

    /**
     * On success a single 101 timeout is armed timeoutMs ahead, replacing any pending one; any
     * other result is routed through handleOpenResult. Returns true only for result 0.
     */
    final boolean retryOpen() {
        int result = tryOpenStream();
        if (result != 0) {
            handleOpenResult(result);
        } else {
            handler.removeMessages(101);
            handler.sendEmptyMessageDelayed(101, timeoutMs);
        }
        return result == 0;
    }

    /**
     * Zeroing the size makes capture return null until the next display callback. playing is left
     * as it is, so retryOpen can reopen straight after this.
     */
    final void stopPlayback() {
        videoWidth = 0;
        videoHeight = 0;
        handler.removeMessages(100);
        handler.removeMessages(101);
        freePlayer();
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        closeStream();
    }

    /**
     * The display callback is cleared first so no size update arrives while the port is torn down;
     * then stop, hardware decode off, close stream and free port. playerPort becomes -1 even when
     * nothing was open.
     */
    private void freePlayer() {
        if (playerPort != -1 && player != null) {
            Log.d("EZMediaPlayer", "freePlayer:" + playerPort);
            player.setDisplayCB(playerPort, null);
            player.stop(playerPort);
            player.setHardDecode(playerPort, 0);
            player.closeStream(playerPort);
            player.freePort(playerPort);
        }
        playerPort = -1;
    }

    /**
     * Clearing playing makes tryOpenStream return 2 and onHeader ignore late headers. The error
     * and connection stats are dropped along with the timing fields.
     */
    public synchronized void reset() {
        playing = false;
        paused = false;
        startTime = 0L;
        endTime = 0L;
        pauseTime = 0L;
        handler.removeMessages(100);
        handler.removeMessages(101);
        stopPlayback();
        errorStats = null;
        connStats = null;
    }

    public void setEncryptEnabled(boolean enabled) {
        encrypted = enabled;
    }

    /**
     * release first tears down any previous client. A non-positive config timeout keeps the
     * current timeoutMs. Nothing opens yet; start() must follow.
     */
    public void openByStreamInfo(StreamConfig config, boolean encryptEnabled) {
        release();
        streamConfig = null;
        playbackUrl = null;
        streamConfig = config;
        timeoutCount = 0;
        retryCount = 0;
        resetCount = 0;
        started = true;
        streamSource = clientManager.createClient(streamConfig);
        streamSource.setListener(this);
        playbackTime = null;
        playbackFormat = null;
        encrypted = encryptEnabled;
        if (streamConfig.timeout > 0) {
            timeoutMs = streamConfig.timeout;
        }
    }

    /**
     * Clearing playbackInfo and streamConfig means checkEncryptKey always passes here and an open
     * result of 9 never triggers a stream reset.
     */
    public void openByUrl(String url, boolean encryptEnabled) {
        release();
        playbackInfo = null;
        streamConfig = null;
        playbackUrl = url;
        timeoutCount = 0;
        retryCount = 0;
        resetCount = 0;
        started = true;
        streamSource = clientManager.createUrlClient(playbackUrl);
        streamSource.setListener(this);
        playbackTime = null;
        playbackFormat = null;
        encrypted = encryptEnabled;
    }

    /**
     * With an open port the surface is applied at once; otherwise it is only stored and onHeader
     * hands it to play.
     */
    public void setSurface(SurfaceHolder holder) {
        surface = holder;
        if (playerPort != -1 && player != null) {
            player.setVideoWindow(playerPort, 0, surface);
        }
    }

    /**
     * The client is destroyed through the manager only when an open method set started; either way
     * the reference is dropped.
     */
    public void release() {
        reset();
        if (streamSource != null) {
            if (started) {
                clientManager.destroyClient(streamSource);
            }
            streamSource = null;
        }
        resetInternal();
    }

    /**
     * A non-null time selects playback instead of preview at the next open. pausePlayback
     * overwrites it with the current play time in the form it builds there.
     */
    public void setPlaybackTime(String time, String format) {
        playbackTime = time;
        playbackFormat = format;
    }

    public void setPlaybackInfo(PlaybackInfo info) {
        playbackInfo = info;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Always posted, so the ErrorNotifier runs later on the handler thread, not inside the caller.
     */
    private void postError(PlayerErrorCode code, int extra) {
        handler.post(new ErrorNotifier(this, code, extra));
    }

    /**
     * Nothing is posted when no info listener is set at the time of the call.
     */
    private void postInfo(PlayerInfoCode code) {
        if (infoListener != null) {
            handler.post(new InfoNotifier(this, code));
        }
    }

    public void setEncryptKey(String key) {
        encryptKey = key;
    }

    /**
     * Routes a non-zero open result. 11 schedules a delayed retry, 9 resets the stream with the
     * current config when there is one, and 7 or 8 report an invalid token. 0 does nothing, and
     * any other code reports an unknown error carrying the code as extra.
     */
    private void handleOpenResult(int result) {
        switch (result) {
            default:
                postError(PlayerErrorCode.MEDIA_ERROR_UNKNOWN, result);
                break;

            case 11:
                scheduleRetry();
                break;

            case 9:
                if (streamConfig != null) {
                    resetStream(streamConfig);
                }
                break;

            case 7:
            case 8:
                postError(PlayerErrorCode.MEDIA_ERROR_INVALID_TOKEN, result);
                break;

            case 0:
                break;
        }
    }

    /**
     * Message 100 fires after 500 ms, and handleMessage decides whether the retry budget allows
     * another open.
     */
    private void scheduleRetry() {
        handler.sendEmptyMessageDelayed(100, 500L);
    }

    /**
     * Needs both a client and a stored config; otherwise it posts an unknown error with extra 1
     * instead of the reset task.
     */
    public void resetStream(StreamConfig config) {
        if (streamSource != null && streamConfig != null) {
            handler.post(new StreamResetTask(this, config));
        } else {
            Log.i("EZMediaPlayer", "resetPlayer error");
            postError(PlayerErrorCode.MEDIA_ERROR_UNKNOWN, 1);
        }
    }

    /**
     * Returns null with no port, no known size, a failed getJPEG or an OutOfMemoryError, which
     * also posts an error. The buffer is width times height times 3 / 2 bytes; for example, 1280 x
     * 720 gives 1382400 bytes. getJPEG fills it and reports the JPEG length in jpegSize, and only
     * that many bytes are decoded as RGB_565.
     */
    public Bitmap capture() {
        Bitmap bitmap = null;
        if (player == null || playerPort == -1 || videoWidth <= 0 || videoHeight <= 0) {
            return bitmap;
        } else {
            int bufferSize = (videoWidth * videoHeight * 3) / 2;
            try {
                byte buffer[] = new byte[bufferSize];
                Player.MPInteger jpegSize = new Player.MPInteger();
                if (player.getJPEG(playerPort, buffer, bufferSize, jpegSize)) {
                    android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
                    options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeByteArray(buffer, 0, jpegSize.value, options);
                }
            } catch (OutOfMemoryError e) {
                postError(PlayerErrorCode.MEDIA_ERROR_OUTOF_MEMORY, 1);
            }
            return bitmap;
        }
    }

    /**
     * Passes region 0 and flag 1 with the current surface to the native player; without an open
     * port it returns false.
     */
    public boolean renderTo(Player.MPRect renderParam) {
        if (player == null || playerPort == -1) {
            return false;
        } else {
            return player.setDisplayRegion(playerPort, 0, renderParam, surface, 1);
        }
    }

    /**
     * Requires an open port, so onHeader has already stored the header the converter needs.
     * Missing parent directories are created and any earlier streams closed. When no converter
     * exists, a new file is opened and closed again if the converter fails to start. An
     * IOException returns false.
     */
    public boolean startRecording(String path) {
        boolean result = false;
        if (playerPort != -1 && path != null) {
            String parent = (new File(path)).getParent();
            if (parent != null) {
                (new File(parent)).mkdirs();
            }
            try {
                if (bufferedFileStream != null) {
                    bufferedFileStream.close();
                    bufferedFileStream = null;
                }
                if (fileStream != null) {
                    fileStream.close();
                    fileStream = null;
                }
                if (converterHandle == -1) {
                    fileStream = new FileOutputStream(path);
                    bufferedFileStream = new BufferedOutputStream(fileStream);
                    if (!startConverter()) {
                        bufferedFileStream.close();
                        bufferedFileStream = null;
                        fileStream.close();
                        fileStream = null;
                        return result;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return result;
            }
            recording = true;
            result = true;
        }
        return result;
    }

    /**
     * Works only after a header has been stored; the header goes through stripHeader before Create
     * is called with mode 5. When encryption is on and a key is set, the key length is given in
     * bits; a 16-byte key gives 128. On a failed key or a failed start the handle is released and
     * set back to -1. The output callback is registered before Start, so the converter's output
     * has a receiver from the first data.
     */
    private boolean startConverter() {
        boolean result = false;
        if (header != null) {
            byte strippedHeader[] = stripHeader(header);
            converterHandle = streamConverter.Create(strippedHeader, strippedHeader.length, 5);
            if (-1 != converterHandle) {
                if (encrypted && encryptKey != null) {
                    byte key[] = encryptKey.getBytes();
                    if (!streamConverter.SetEncryptKey(converterHandle, 1, key, key.length * 8)) {
                        if (!streamConverter.Release(converterHandle)) {
                            Log.d("EZMediaPlayer", "StreamConvert Release fail");
                        }
                        converterHandle = -1;
                        return result;
                    }
                }
                streamConverter.RegisterOutputDataCB(converterHandle, convertCallback, null);
                if (!streamConverter.Start(converterHandle, null, null)) {
                    if (!streamConverter.Release(converterHandle)) {
                        Log.d("EZMediaPlayer", "StreamConvert Release fail");
                    }
                    converterHandle = -1;
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * recording is cleared first so onData stops feeding the converter. The converter is stopped,
     * given 500 ms, then released and set to -1. Then the buffered stream is flushed and closed
     * before the underlying file stream.
     */
    public void stopRecording() {
        recording = false;
        if (converterHandle >= 0) {
            if (!streamConverter.Stop(converterHandle)) {
                Log.d("EZMediaPlayer", "StreamConvert Stop fail");
            }
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!streamConverter.Release(converterHandle)) {
                Log.d("EZMediaPlayer", "StreamConvert Release fail");
            }
            converterHandle = -1;
        }
        if (streamSink != null) {
            streamSink = null;
        }
        try {
            if (bufferedFileStream != null) {
                bufferedFileStream.flush();
                bufferedFileStream.close();
                bufferedFileStream = null;
            }
            if (fileStream != null) {
                fileStream.close();
                fileStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlayerOpen() {
        return playerPort != -1;
    }

    public void openSound() {
        if (isPlayerOpen()) {
            player.playSound(playerPort);
        }
    }

    public void closeSound() {
        if (isPlayerOpen()) {
            player.stopSound();
        }
    }

    // 100: 重试打开, 101: 打开超时
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 100:
                if (retryCount < 2) {
                    retryPlaying();
                    retryCount = retryCount + 1;
                } else {
                    stopPlayback();
                    postError(PlayerErrorCode.MEDIA_ERROR_UNKNOWN, 11);
                }
                break;
            case 101:
                if (timeoutCount < 2) {
                    Log.i("EZMediaPlayer", "timeout");
                    retryPlaying();
                    timeoutCount++;
                } else {
                    stopPlayback();
                    postError(PlayerErrorCode.MEDIA_ERROR_TIMEOUT, 1);
                }
                if ("0".equals(playStats.resultCode)) {
                    if (errorStats != null)
                        errorStats.errorCode = 15;
                    if (connStats != null)
                        connStats.errorCode = 15;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Checked only when encryption is on and a stream config exists, so URL playback always
     * passes. The key is digested twice with HashUtil and compared with the config's keyHash,
     * ignoring case; a missing key fails.
     */
    boolean checkEncryptKey() {
        if (encrypted && streamConfig != null) {
            if (encryptKey == null) {
                return false;
            }
            String hash = HashUtil.digest(HashUtil.digest(encryptKey));
            if (streamConfig.keyHash.compareToIgnoreCase(hash) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when no port is open or the native call fails.
     */
    public PlayTime getPlayInfo() {
        Player.MPSystemTime time = new Player.MPSystemTime();
        if (playerPort == -1 || !player.getSystemTime(playerPort, time)) {
            return null;
        } else {
            return new PlayTime(time.year, time.month, time.day, time.hour, time.min, time.sec, time.ms);
        }
    }

    /**
     * Returns -1 without a client; otherwise it is the client's own value.
     */
    public int getBufferState() {
        if (streamSource != null) {
            return streamSource.getBufferState();
        } else {
            return -1;
        }
    }

    /**
     * Acts only for playback or cloud playback that is running and not already paused. The current
     * play time is saved as playbackTime: four-digit year, then zero-padded month, day, 'T', hour,
     * minute and second, with the milliseconds dropped. The stream is closed and the port paused,
     * but the port is kept for resume. If the play time is unavailable, only paused is set.
     */
    public void pausePlayback() {
        if ((playbackTime != null || playbackInfo != null) && playing && !paused) {
            PlayTime playTime = getPlayInfo();
            if (playTime != null) {
                playbackTime = String.format("%04d%02d%02dT%02d%02d%02d",
                        playTime.year,
                        playTime.month,
                        playTime.day,
                        playTime.hour,
                        playTime.minute,
                        playTime.second);
                timeoutCount = 0;
                retryCount = 0;
                handler.removeMessages(101);
                handler.removeMessages(100);
                if (recorder != null) {
                    recorder.stop();
                    recorder = null;
                }
                closeStream();
                player.pause(playerPort, 1);
            }
            paused = true;
        }
    }

    public void resumePlayback() {
        if ((playbackTime != null || playbackInfo != null) && playing && paused) {
            paused = false;
            // Reopens from the playbackTime saved by pausePlayback; a failed open is handled as in
            // retryOpen.
            int result = openStream();
            if (result != 0) {
                handleOpenResult(result);
            }
            player.pause(playerPort, 0);
        }
    }

    /**
     * Returns 2 without a config or client; otherwise it stores the config and returns the
     * client's updateConfig result.
     */
    public int resetStreamInfo(StreamConfig config) {
        int result;
        if (config == null || streamSource == null) {
            result = 2;
        } else {
            streamConfig = config;
            // A non-positive config timeout keeps the previous value, as in openByStreamInfo.
            if (streamConfig.timeout > 0) {
                timeoutMs = streamConfig.timeout;
            }
            result = streamSource.updateConfig(streamConfig);
        }
        return result;
    }

    /**
     * The stream's header opens the player's port and ends the open timeout; a stream reopened
     * after a pause keeps the port.
     */
    @Override
    public synchronized void onHeader(StreamClient client, byte[] data, int length) {
        // Ignores headers after reset and any further header while a port is open.
        if (!playing || playerPort != -1) {
            return;
        }
        header = data;
        playerPort = player.getPort();
        // Open mode 1 is used for playback and cloud playback, and 0 for preview.
        player.setStreamOpenMode(playerPort, playbackTime != null || playbackInfo != null ? 1 : 0);
        player.setDisplayCB(playerPort, decodeCallback);
        // The stream buffer passed to the player is 2 * 1024 * 1024 = 2097152 bytes. A failed open
        // or play frees the port again and posts an unknown error with extra 1.
        if (!player.openStream(playerPort, data, length, 2 * 1024 * 1024) || !player.play(playerPort, surface)) {
            freePlayer();
            postError(PlayerErrorCode.MEDIA_ERROR_UNKNOWN, 1);
            return;
        }
        // posted, so a timeout that the handler thread is arming now is removed after it
        handler.post(new Runnable() {
            public void run() {
                handler.removeMessages(101);
            }
        });
        postInfo(PlayerInfoCode.MEDIA_INFO_PLAY_PREPARED);
    }

    @Override
    public void onData(StreamClient client, byte[] data, int length) {
        if (playerPort != -1) {
            player.inputData(playerPort, data, length);
        }
        if (recording && converterHandle != -1) {
            streamConverter.InputData(converterHandle, data, length);
        }
    }

    // 已知格式的头部原样返回, 其余只保留前12字节
    byte[] stripHeader(byte data[]) {
        // Reads bytes 12 and 13, so data must hold at least 14 bytes. The copy has data's full
        // length, with every byte after the first 12 left zero.
        if ((data[13] != 113 || data[12] != 16) && (data[13] != 113 || data[12] != 17) && (data[13] != 32 || data[12] != 1)) {
            byte copy[] = new byte[data.length];
            for (int i = 0; i < 12 && i < data.length; i++) {
                copy[i] = data[i];
            }

            return copy;
        } else {
            return data;
        }
    }

    /**
     * Only codes strictly between 20000 and 30000 can be retried, and not those whose offset from
     * 20000 is in the listed set. So 20404 gives false, 20500 gives true, and 30000 gives false.
     */
    boolean isErrorCodeRetryable(int code) {
        if (code > 20000 && code < 30000) {
            switch (code - 20000) {
                case 0:
                case 404:
                case 410:
                case 415:
                case 451:
                case 544:
                case 546:
                case 407:
                    return false;

                default:
                    return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Performs a full stop, which frees the port, then a fresh open. The caller counts the
     * attempts.
     */
    void retryPlaying() {
        postInfo(PlayerInfoCode.MEDIA_INFO_RETRY_PLAYING);
        stopPlayback();
        retryOpen();
    }

    StreamClientManager clientManager;
    ErrorListener errorListener;
    volatile int resetCount;
    Callback callback;
    /**
     * Stores the last header that opened a port; startConverter builds the converter from it.
     */
    byte header[];
    String playbackFormat;
    String playbackTime;
    SurfaceHolder surface;
    HandlerHost handlerHost;
    int videoWidth;
    int videoHeight;
    String encryptKey;
    InfoListener infoListener;
    /**
     * These count handler-driven retries and timeouts. start, the open methods and pausePlayback
     * reset them to 0.
     */
    volatile int retryCount;
    volatile int timeoutCount;
    StreamConfig streamConfig;
    String playbackUrl;
    StreamClient streamSource;
    private StreamSink streamSink;
    StreamRecorder recorder;
    PlaybackInfo playbackInfo;
    private StreamConvert streamConverter;
    /**
     * Holds the converter handle, or -1 when there is none. It is set by startConverter and
     * cleared by stopRecording or a failed start.
     */
    private int converterHandle;
    volatile boolean encrypted;
    volatile boolean playing;
    volatile boolean paused;
    Handler handler;
    /**
     * Sets the open timeout in milliseconds; it is replaced only by positive config timeouts.
     */
    int timeoutMs;
    byte tempBuffer[];
    byte frameBuffer[];
    int frameCount;
    FileOutputStream fileStream;
    BufferedOutputStream bufferedFileStream;
    PlayStats playStats;
    ErrorStats errorStats;
    ConnStats connStats;
    SimpleDateFormat timeFormat;
    long startTime;
    long endTime;
    long pauseTime;
    int sampleCount;
    int sampleTotal;
    PlayerCallBack.PlayerDisplayCB decodeCallback;
    PlayerCallBack.PlayerDecodeCB streamCallback;
    ReentrantLock lock;
    volatile boolean recording;
    boolean pending;
    long lastFrameTime;
    volatile int state;
    Player player;
    private com.hik.streamconvert.StreamConvertCB.OutputDataCB convertCallback;
    /**
     * Holds the native port from onHeader, or -1 when none is open. freePlayer is the only place
     * that sets it back.
     */
    int playerPort;
    /**
     * Set by both open methods, it decides whether release destroys the client through the
     * manager.
     */
    boolean started;

    /**
     * Carries the native system time of the frame being played; pausePlayback turns it into a
     * playback time string.
     */
    public static class PlayTime {

        public int year;
        public int month;
        public int day;
        public int hour;
        public int minute;
        public int second;
        public int millisecond;

        PlayTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
            this.millisecond = millisecond;
        }
    }

    public static interface Callback {
    }

    public static interface StreamSink {
    }

    public static interface InfoListener {
        public abstract boolean onInfo(StreamPlayer player, PlayerInfoCode code);
    }

    /**
     * In this class, postError gives as extra the open result code for open failures, 11 when
     * retries run out, and 1 elsewhere.
     */
    public static interface ErrorListener {
        public abstract boolean onError(StreamPlayer player, PlayerErrorCode code, int extra);
    }

    public static enum PlayerInfoCode {
        MEDIA_INFO_VIDEO_SIZE_CHANGED,
        MEDIA_INFO_NEED_TOKENS,
        MEDIA_INFO_DIRECT_INNER_OK,
        MEDIA_INFO_DIRECT_OUTER_OK,
        MEDIA_INFO_P2P_OK,
        MEDIA_INFO_PRIVATE_STREAM_OK,
        MEDIA_INFO_SWITCH_TO_DIRECT_INNER,
        MEDIA_INFO_SWITCH_TO_DIRECT_OUTER,
        MEDIA_INFO_SWITCH_TO_P2P,
        MEDIA_INFO_SWITCH_TO_PRIVATE_STREAM,
        MEDIA_INFO_SWITCH_TO_DIRECT_REVERSE,
        MEDIA_INFO_PLAY_PREPARED,
        MEDIA_INFO_RETRY_PLAYING;
    }

    public static enum PlayerErrorCode {
        MEDIA_ERROR_UNKNOWN,
        MEDIA_ERROR_INVALID_TOKEN,
        MEDIA_ERROR_OUTOF_MEMORY,
        MEDIA_ERROR_SECRET_KEY,
        MEDIA_ERROR_TIMEOUT;
    }
}
