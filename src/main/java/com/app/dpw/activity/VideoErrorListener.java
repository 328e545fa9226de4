/*
 * On a playback error in RongVedioPlayActivity, hands the video URL to an app that views
 * "video/mp4" through an ACTION_VIEW intent. It returns true, so MediaPlayer treats the error as
 * handled and does not call its completion listener.
 */
package com.app.dpw.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final RongVedioPlayActivity activity;
    final String url;

    VideoErrorListener(RongVedioPlayActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/mp4");
        activity.startActivity(intent);
        return true;
    }
}
