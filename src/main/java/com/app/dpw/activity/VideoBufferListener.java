package com.app.dpw.activity;

import android.media.MediaPlayer;
import android.view.View;

class VideoBufferListener implements MediaPlayer.OnBufferingUpdateListener {

    final RongVedioPlayActivity activity;
    int position;
    int duration;

    VideoBufferListener(RongVedioPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        position = activity.videoView.getCurrentPosition();
        duration = activity.videoView.getDuration();
        // Playback position as a whole percentage. For example, 3000 ms of 60000 ms gives 5, and
        // anything under 600 ms gives 0, as does a duration not yet known (0).
        int progress = duration == 0 ? 0 : position * 100 / duration;
        // The buffer percent is copied to the bar only while bufferProgress is still below
        // maxProgress.
        if (activity.bufferProgress < activity.maxProgress) {
            activity.bufferProgress = percent;
            activity.progressBar.setProgress(activity.bufferProgress);
        }
        // Loading views are hidden once at least 1% of the video has played.
        if (progress != 0) {
            activity.hideLoading();
            activity.loadingView.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
