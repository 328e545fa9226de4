/*
 * When the pin animation ends, sets the pin marker to the activity's pinTarget, so the pin rests
 * on that map position.
 */
package com.app.dpw.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MapAnimationEndListener extends AnimatorListenerAdapter {
    final MapLocationSearchActivity activity;

    MapAnimationEndListener(MapLocationSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        activity.pinMarker.setPosition(activity.pinTarget);
    }
}
