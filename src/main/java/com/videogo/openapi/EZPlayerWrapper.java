/*
 * Wraps one PlayerCore and forwards each call to it, guarding every call with a null check on the
 * player. If construction failed, or after release, each method does nothing and returns false or
 * null. The constructors differ only in whether a listener or a URL is passed to PlayerCore.
 * Boolean results from forwarded void calls only report that a player existed and the call was
 * passed on, not that it worked.
 */
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.exception.ApiException;
import com.videogo.exception.PlayerOperationException;
import com.videogo.exception.PlayerStateException;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.stream.PlayerCore;
import com.videogo.stream.PlayerListener;
import com.videogo.widget.PlaybackCallback;

import java.util.Calendar;

/**
 * <p>播放类, 对内部播放器的简单封装; 播放器创建失败时各操作均不执行</p>
 */
public class EZPlayerWrapper {
    /**
     * Null when PlayerCore construction threw or after release; every method checks it first, so
     * it also serves as the "usable" flag.
     */
    private PlayerCore player = null;

    /**
     * 构造函数: 不指定回调和关键字
     */
    public EZPlayerWrapper() {
        try {
            // The ApiException is only printed, so a failed creation leaves player null and the
            // wrapper silently inert instead of failing the caller.
            player = new PlayerCore(null, null);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * 构造函数: 用户通过callback接受回调
     *
     * @param callback com.videogo.stream.PlayerListener实例
     */
    public EZPlayerWrapper(final PlayerListener callback) {
        try {
            player = new PlayerCore(callback, null);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * 构造函数: 指定播放地址
     *
     * @param url 播放地址
     */
    public EZPlayerWrapper(String url) {
        try {
            player = new PlayerCore(null, url);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (player != null) {
            // Clearing the reference after release makes a second release, or any later call, a
            // no-op rather than a call on a released core.
            player.release();
            player = null;
        }
    }

    /**
     * 设置SurfaceHolder
     *
     * @param holder SurfaceView的holder
     * @return 如果返回成功 表示已操作, 不代表执行成功
     */
    public boolean setSurfaceHolder(SurfaceHolder holder) {
        // ret depends only on whether a player exists, because the forwarded call returns nothing;
        // true does not mean the holder was accepted.
        boolean ret = false;
        if (player != null) {
            ret = true;
            player.setSurfaceHolder(holder);
        }
        return ret;
    }

    /**
     * 设置Handler
     *
     * @param msgHandle Handle
     * @return 如果返回成功 表示已操作, 不代表执行成功
     */
    public boolean setHandler(Handler msgHandle) {
        boolean ret = false;
        if (player != null) {
            ret = true;
            player.setHandler(msgHandle);
        }
        return ret;
    }

    /**
     * 设置StreamKey
     *
     * @param streamKey 视频key
     */
    public void setKey(String streamKey) {
        // With no player the key is dropped without any signal, since this method returns nothing.
        if (player != null) {
            player.setKey(streamKey);
        }
    }

    /**
     * 调用播放操作
     *
     * @return 如果返回成功 表示已操作, 不代表执行成功
     */
    public boolean play() {
        boolean ret = false;
        if (player != null) {
            ret = true;
            player.play();
        }
        return ret;
    }

    /**
     * 停止播放
     *
     * @return 如果返回成功 表示已操作, 不代表执行成功
     */
    public boolean stop() {
        boolean ret = false;
        if (player != null) {
            ret = true;
            player.stop();
        }
        return ret;
    }

    /**
     * 截图
     *
     * @return 如果返回null, 表示截图失败
     */
    public Bitmap capturePicture() {

        // Null here covers both "no player" and a null returned by PlayerCore, so callers cannot
        // tell the two apart.
        return player == null ? null : player.capturePicture();
    }

    /**
     * 本地开始录像: 与之对应是stopRecording
     *
     * @return 是否成功
     */
    public boolean startRecording() {

        // Unlike the void forwards, this passes on PlayerCore's own result from
        // setRecording(true); false also means no player.
        return player == null ? false : player.setRecording(true);
    }

    /**
     * 本地结束录像: 与之对应是startRecording
     *
     * @return 是否成功
     */
    public boolean stopRecording() {

        // Same as startRecording with the operands swapped; a missing player still yields false.
        return player != null ? player.setRecording(false) : false;
    }

    /**
     * 获取OSD时间
     *
     * @return 获取时间结果
     */
    public Calendar getOSDTime() {

        // Null means either no player or no time reported by PlayerCore.
        return player == null ? null : player.getOSDTime();
    }

    /**
     * 打开声音
     *
     * @return 如果返回成功 表示已操作
     */
    public boolean enableSound() {
        // True means only that enableSound was forwarded; use isSoundOpen to read the actual
        // state.
        boolean ret = false;
        if (player != null) {
            ret = true;
            player.enableSound();
        }
        return ret;
    }

    /**
     * 关闭声音
     *
     * @return 如果返回成功 表示已操作
     */
    public boolean disableSound() {
        boolean ret = false;
        if (player != null) {
            ret = true;
            player.disableSound();
        }
        return ret;
    }

    /**
     * 录像是否允许
     *
     * @param enabled 是否允许
     */
    public void setRecordingEnabled(boolean enabled) {
        if (player != null) {
            player.setRecordingEnabled(enabled);
        }
    }

    // 检测key
    public boolean checkKey(String key) {

        // A missing player yields false, which looks the same as a key that failed the check.
        return player == null ? false : player.checkKey(key);
    }

    /**
     * 开始语音对讲
     *
     * @return 如果返回成功 表示已操作
     */
    public boolean startVoiceTalk() {
        boolean ret = false;
        if (player != null) {
            // The return value says only that the request reached PlayerCore; talk may still fail
            // later.
            ret = true;
            player.startVoiceTalk();
        }
        return ret;
    }

    /**
     * 播放云端录像
     *
     * @param cloudRecordFile 云视频文件详情
     * @return 如果返回成功 表示已操作
     */
    public boolean playCloudRecord(EZCloudRecordFile cloudRecordFile) {
        boolean ret = false;
        if (player != null) {
            ret = true;
            // The record file is passed on unchecked, so a null file goes straight to PlayerCore.
            player.playCloudRecord(cloudRecordFile);
        }
        return ret;
    }

    /**
     * 播放云端录像
     *
     * @param startTime 开始播放时间点
     * @param endTime   结束时间点
     * @return 如果返回成功 表示已操作
     */
    public boolean playCloudRecordByTime(Calendar startTime, Calendar endTime) {
        boolean ret = false;
        if (player != null) {
            ret = true;
            player.playCloudRecordByTime(startTime, endTime);
        }
        return ret;
    }

    /**
     * 停止语音对讲
     *
     * @return 如果返回成功 表示已操作
     */
    public boolean stopVoiceTalk() {
        boolean ret = false;
        if (player != null) {
            ret = true;
            player.stopVoiceTalk();
        }
        return ret;
    }

    /**
     * 声音是否打开
     *
     * @return 是否打开
     */
    public boolean isSoundOpen() {

        // False with no player, the same as sound being off.
        return player == null ? false : player.isSoundOpen();
    }

    /**
     * 是否录像
     *
     * @return 是否录像
     */
    public boolean isRecording() {

        return player == null ? false : player.isRecording();
    }

    /**
     * 根据时间进行快进或快退播放
     *
     * @param calendar 快进或快退时间点
     * @return 是否成功
     */
    public boolean seekTo(Calendar calendar) {

        // Passes on PlayerCore's seek result unchanged; false also means there is no player.
        return player == null ? false : player.seekTo(calendar);
    }

    /**
     * 暂停回放: 与之对应是resumePlayback
     */
    public void pausePlayback() {
        // Does nothing when there is no player, and there is no return value to show it.
        if (player != null) {
            player.pausePlayback();
        }
    }

    /**
     * 从暂停处继续回放
     */
    public void resumePlayback() {
        if (player != null) {
            player.resumePlayback();
        }
    }

    /**
     * @param back 是否是回播模式
     * @throws com.videogo.exception.PlayerOperationException
     *
     * @throws com.videogo.exception.PlayerStateException
     */
    public void startPlayback(boolean back, PlaybackCallback playBaseUrl,
                              PlaybackCallback playFileUrl) throws PlayerOperationException,
            PlayerStateException {
        // With no player this returns normally and throws neither declared exception, so the
        // caller cannot detect that playback was skipped.
        if (player != null) {
            player.startPlayback(back, playBaseUrl, playFileUrl);
        }
    }
}
