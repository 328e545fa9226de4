/*
 * When the pin animation ends, removes the pin view from the root layout and makes the map, the
 * search layout, the back area and the location icon visible again.
 */
package com.app.dpw.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.app.dpw.R;

/**
 * 描 述：移除布局动画监听
 */
class PoiAroundRemoveAnimationListener extends AnimatorListenerAdapter {

    final PoiAroundSearchActivity activity;

    PoiAroundRemoveAnimationListener(PoiAroundSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        activity.rootLayout.removeView(activity.pinView);
        activity.mapView.setVisibility(View.VISIBLE);
        activity.searchLayout.setVisibility(View.VISIBLE);
        // The back area and location icon are looked up by id in the activity's layout on each
        // call.
        activity.findViewById(R.id.back_layout).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.location_iv).setVisibility(View.VISIBLE);
    }

}
