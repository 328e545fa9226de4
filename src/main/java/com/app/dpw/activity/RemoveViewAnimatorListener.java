package com.app.dpw.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.app.dpw.R;

class RemoveViewAnimatorListener extends AnimatorListenerAdapter {
    final MapLocationSearchActivity activity;

    RemoveViewAnimatorListener(MapLocationSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // Once the animation ends, the pin view leaves the root layout and the map and its
        // controls become visible.
        activity.rootLayout.removeView(activity.pinView);
        activity.mapView.setVisibility(View.VISIBLE);
        activity.topLayout.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.back_layout).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.location_iv).setVisibility(View.VISIBLE);
    }
}
