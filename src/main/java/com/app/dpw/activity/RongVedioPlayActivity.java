/*
 * Shows the thumbnail from extra:thumbnail, if any, shows the loading view, and starts the
 * VideoView on the path extra. VideoErrorListener gets the path so that a video that cannot be
 * played can be passed on. Once the player is prepared, buffering updates go to
 * VideoBufferListener, and a touch on the layout goes to VideoTouchListener.
 */
package com.app.dpw.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.app.dpw.R;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ImageLoaderHelper;

/**
 * Plays the video at path, showing its thumbnail (extra:thumbnail) and the buffering until it
 * plays; a video it can't play goes to another player; a touch closes it.
 */
public class RongVedioPlayActivity extends BaseActivity implements MediaPlayer.OnPreparedListener {
	VideoView videoView;
	ProgressBar progressBar;
	View loadingView;
	int bufferProgress;
	/**
	 * With a maximum of 100, a buffering percentage can be set on the bar as it is.
	 */
	int maxProgress = 100;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.rong_vedio_play_activity);
	}

	@Override
	protected void initViews() {
		videoView = (VideoView) findViewById(R.id.video_view);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		loadingView = findViewById(R.id.loading_layout);
		findViewById(R.id.touch_layout).setOnTouchListener(new VideoTouchListener(this));
	}

	@Override
	protected void initData() {
		// This key has no "extra:" prefix, unlike the thumbnail.
		String path = getIntent().getStringExtra("path");
		String thumbnail = getIntent().getStringExtra("extra:thumbnail");
		if (!TextUtils.isEmpty(thumbnail)) {
			new ImageLoaderHelper(this).display(thumbnail, (ImageView) findViewById(R.id.thumbnail_iv), null, true, true);
		}
		progressBar.setMax(maxProgress);
		showLoading();
		// Both listeners are set before start() so that an early error or prepare is not missed.
		videoView.setOnErrorListener(new VideoErrorListener(this, path));
		videoView.setOnPreparedListener(this);
		// With an empty path nothing plays and the loading view stays up.
		if (!TextUtils.isEmpty(path)) {
			videoView.setVideoURI(Uri.parse(path));
			videoView.start();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Set here because the MediaPlayer is only available once preparation is done.
		mp.setOnBufferingUpdateListener(new VideoBufferListener(this));
	}
}
