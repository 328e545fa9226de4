/*
 * One-shot pre-draw hook that moves and enlarges the pin view before it is drawn.
 */
package com.app.dpw.activity;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class PreDrawScaleListener implements ViewTreeObserver.OnPreDrawListener {
    final MapLocationSearchActivity activity;

    PreDrawScaleListener(MapLocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
	public boolean onPreDraw()
    {
        // Removing itself first makes it run once. Returning false cancels this draw pass, so the
        // moved pin shows on the next pass.
        activity.pinView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Puts the pin's bottom at the layout's vertical centre: with a 1000 px layout and an 80
        // px pin, translationY is 420.
        activity.pinView.setTranslationY(activity.rootLayout.getHeight() / 2 - activity.pinView.getHeight());
        activity.pinView.setScaleX(2.0F);
        activity.pinView.setScaleY(2.0F);
        return false;
    }
}
