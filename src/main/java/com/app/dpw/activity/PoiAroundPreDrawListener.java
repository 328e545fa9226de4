/*
 * Sets the pin view's starting pose once, just before it is drawn: it is shifted down by half the
 * root layout's height minus its own height, and doubled in scale.
 */
package com.app.dpw.activity;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

/**
 * 描 述：布局绘制监听
 */
class PoiAroundPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final PoiAroundSearchActivity activity;

    PoiAroundPreDrawListener(PoiAroundSearchActivity activity) {
        this.activity = activity;
    }


    @SuppressLint("NewApi")
    @Override
    public boolean onPreDraw() {
        // Removes itself first, so later frames are not adjusted again.
        activity.pinView.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.pinView.setTranslationY(activity.rootLayout.getHeight() / 2
                - activity.pinView.getHeight());
        activity.pinView.setScaleX(2f);
        activity.pinView.setScaleY(2f);
        // Returning false skips this frame, so the pin is first drawn with its new translation and
        // scale.
        return false;
    }

}
