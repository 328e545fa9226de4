package com.app.dpw.oa.activity;

import android.support.v4.view.ViewPager;

class OaFirstUserPageChangeListener implements ViewPager.OnPageChangeListener {

    final OaFirstUserActivity activity;
    final OaFirstUserActivity.GuideListener listener;

    OaFirstUserPageChangeListener(OaFirstUserActivity activity, OaFirstUserActivity.GuideListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // Dragging further on the last page ends the guide
        if (i == activity.pageImages.length - 1
                && 0 == i2
                && activity.scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            listener.onGuideFinished();
            // Unregister so continued dragging cannot end the guide again.
            activity.viewPager.removeOnPageChangeListener(this);
        }
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Kept so onPageScrolled can tell a user drag from a settling scroll.
        activity.scrollState = i;
    }
}
