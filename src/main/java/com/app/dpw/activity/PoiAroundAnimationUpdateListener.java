/*
 * Moves the location marker on each animation frame, keeping it centred horizontally on the map
 * view and placing its y pixel at the animator's rounded value. The cast needs the animator to
 * produce Float values.
 */
package com.app.dpw.activity;

import android.animation.ValueAnimator;

/**
 * 描 述：动画更新监听
 */
class PoiAroundAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PoiAroundSearchActivity activity;

    PoiAroundAnimationUpdateListener(PoiAroundSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Float value = (Float) animator.getAnimatedValue();
        activity.locationMarker.setPositionByPixels(activity.mapView.getWidth() / 2, Math.round(value));
    }

}
