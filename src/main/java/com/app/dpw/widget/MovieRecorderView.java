package com.app.dpw.widget;

import java.io.File;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * The camera's preview and a short video recorder: record() films with the back camera and the
 * microphone into an MP4 in the cache folder, counting the seconds, until stop() or MAX_SECONDS,
 * when the callback hears that it is finished.
 */
public class MovieRecorderView extends FrameLayout {
	public static final int MAX_SECONDS = 10;

	public interface Callback {
		void onRecordFinished();
	}

	private final SurfaceView surfaceView;
	private final Handler handler = new Handler();
	private Camera camera;
	private MediaRecorder mediaRecorder;
	private File recordFile;
	private int timeCount;
	private Callback callback;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			timeCount++;
			if (timeCount >= MAX_SECONDS) {
				stop();
				if (callback != null) {
					callback.onRecordFinished();
				}
			} else {
				handler.postDelayed(this, 1000);
			}
		}
	};

	public MovieRecorderView(Context context) {
		this(context, null);
	}

	public MovieRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		surfaceView = new SurfaceView(context);
		addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Starts a new recording; false when the camera or the recorder can't be had. */
	public boolean record(Callback callback) {
		this.callback = callback;
		clearRecord();
		recordFile = new File(getContext().getCacheDir(), "movie_" + System.currentTimeMillis() + ".mp4");
		try {
			camera = Camera.open();
			camera.unlock();
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setCamera(camera);
			mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			mediaRecorder.setVideoSize(640, 480);
			mediaRecorder.setOrientationHint(90);
			mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (Exception e) {
			Log.e("MovieRecorderView", "record", e);
			release();
			return false;
		}
		handler.postDelayed(tick, 1000);
		return true;
	}

	/** Ends the recording, keeping its file. */
	public void stop() {
		handler.removeCallbacks(tick);
		if (mediaRecorder != null) {
			try {
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				Log.e("MovieRecorderView", "stop", e);
			}
		}
		release();
	}

	private void release() {
		if (mediaRecorder != null) {
			mediaRecorder.release();
			mediaRecorder = null;
		}
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	/** Stops and forgets the recording (its file stays where it is). */
	public void clearRecord() {
		stop();
		timeCount = 0;
	}

	/** The seconds recorded. */
	public int getTimeCount() {
		return timeCount;
	}

	public File getRecordFile() {
		return recordFile;
	}

	/** Whether a recording runs. */
	public boolean isRecording() {
		return mediaRecorder != null;
	}
}
