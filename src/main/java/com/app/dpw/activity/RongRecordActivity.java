package com.app.dpw.activity;

import java.io.File;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.biz.UploadVideoBiz;
import com.app.dpw.utils.CustomDialog.AlertDialogBuilder;
import com.app.dpw.widget.MovieRecorderView;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.PhotoSaveUtils;
import com.app.library.utils.ToastUtils;

/**
 * Records a short video (up to MovieRecorderView.MAX_SECONDS; a tap starts, a tap ends, one second
 * or less is too short), then offers to record again or to use it: the video and a thumbnail of
 * its first frame are uploaded and sent as a chat message to extra:target_id (a group when
 * extra:rong_comversation_type is 1), or, without a target, handed to the moments' release screen.
 */
public class RongRecordActivity extends BaseActivity implements View.OnClickListener {
    MovieRecorderView recorder;
    RecordHandler recordHandler = new RecordHandler(this);
    View hintView;
    View confirmView;
    boolean isPaused;
    boolean isRelease;
    private View progressView;
    private TextView recordButton;
    private UploadVideoBiz uploadBiz;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.rong_record_activity);
    }

    @Override
    protected void initViews() {
        recorder = (MovieRecorderView) findViewById(R.id.recorder_view);
        hintView = findViewById(R.id.hint_tv);
        confirmView = findViewById(R.id.confirm_layout);
        progressView = findViewById(R.id.record_progress);
        recordButton = (TextView) findViewById(R.id.record_btn);
        recordButton.setOnClickListener(new RecordStartListener(this));
        findViewById(R.id.rerecord_tv).setOnClickListener(this);
        findViewById(R.id.use_tv).setOnClickListener(this);
        findViewById(R.id.left_iv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        isRelease = getIntent().getStringExtra("extra:target_id") == null;
        uploadBiz = new UploadVideoBiz(new VideoSendCallback(this));
    }

    /** Starts recording, with the progress bar filling over the longest time allowed. */
    void startRecord(MovieRecorderView.Callback callback) {
        if (!recorder.record(callback)) {
            ToastUtils.show(this, "无法打开相机");
            return;
        }
        recordButton.setText(R.string.record_stop);
        ScaleAnimation progress = new ScaleAnimation(0, 1, 1, 1);
        progress.setDuration(MovieRecorderView.MAX_SECONDS * 1000L);
        progress.setInterpolator(new LinearInterpolator());
        progress.setAnimationListener(new RecordAnimationListener(this));
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation(progress);
    }

    /** Ends recording; the progress bar's end checks the time recorded. */
    void stopRecord() {
        recorder.stop();
        recordButton.setText(R.string.record_start);
        Animation progress = progressView.getAnimation();
        if (progress != null) {
            progress.cancel();
        }
        progressView.clearAnimation();
        progressView.setVisibility(View.INVISIBLE);
    }

    /** A recording long enough: offers to record again or to use it. */
    void finishRecord() {
        if (recorder.isRecording()) {
            stopRecord();
        }
        isPaused = true;
        recordButton.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);
        confirmView.setVisibility(View.VISIBLE);
    }

    /** Forgets the recording, to record again. */
    void resetRecord() {
        File file = recorder.getRecordFile();
        recorder.clearRecord();
        if (file != null) {
            file.delete();
        }
        recordButton.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rerecord_tv:
                new AlertDialogBuilder(this).setMessage("确定要重新录制吗？")
                        .setPositiveButton(R.string.yes, new RecordResetListener(this))
                        .setNegativeButton(R.string.cancel, new RecordDialogDismissListener(this)).create().show();
                break;
            case R.id.use_tv:
                upload();
                break;
            case R.id.left_iv:
                recorder.clearRecord();
                finish();
                break;
            default:
                break;
        }
    }

    private void upload() {
        File video = recorder.getRecordFile();
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            frame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            frame = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (frame == null) {
            // A video whose first frame can't be read gets a black thumbnail.
            frame = Bitmap.createBitmap(64, 48, Bitmap.Config.RGB_565);
        }
        String thumbnail = PhotoSaveUtils.saveBitmap(this, frame, 80, null, video.getName() + ".jpg", true);
        showLoading();
        uploadBiz.upload(video.getAbsolutePath(), thumbnail);
    }
}
