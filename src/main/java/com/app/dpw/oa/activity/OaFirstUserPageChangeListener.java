/*
 * Watches the guide pager so the guide ends when the user drags past the last page.
 * onPageScrollStateChanged stores the scroll state on the activity, and onPageScrolled reads it to
 * tell a user drag from a settle with zero offset.
 */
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Dragging further on the last page ends the guide
        if (position == activity.pageImages.length - 1
                && 0 == positionOffsetPixels
                && activity.scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            listener.onGuideFinished();
            // Removing itself stops later scroll callbacks in the same drag from calling
            // onGuideFinished again.
            activity.viewPager.removeOnPageChangeListener(this);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.scrollState = state;
    }
}
