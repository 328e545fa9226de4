/*
 * On each animation frame, moves the pin marker to the map view's horizontal centre at the
 * animated vertical pixel value.
 */
package com.app.dpw.activity;

import android.animation.ValueAnimator;

class MapTranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MapLocationSearchActivity activity;

    MapTranslateUpdateListener(MapLocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator)
    {
        // The animated value must be a Float. It is rounded to the nearest pixel, so 120.6 becomes
        // 121.
        Float animatedValue = (Float)animator.getAnimatedValue();
        activity.pinMarker.setPositionByPixels(activity.mapView.getWidth() / 2, Math.round(animatedValue.floatValue()));
    }
}
