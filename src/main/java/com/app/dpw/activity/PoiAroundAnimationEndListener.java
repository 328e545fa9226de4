/*
 * When the marker animation ends, moves the location marker to the stored markerPosition,
 * replacing the pixel position that the update listener set last.
 */
package com.app.dpw.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 描 述：动画结束监听
 */
class PoiAroundAnimationEndListener extends AnimatorListenerAdapter {

    final PoiAroundSearchActivity activity;

    PoiAroundAnimationEndListener(PoiAroundSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        activity.locationMarker.setPosition(activity.markerPosition);
    }

}
