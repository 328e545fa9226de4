/*
 * Keeps the image viewer's indicator text in step with the pager's current page.
 */
package com.app.dpw.activity;

import android.support.v4.view.ViewPager;

import com.app.dpw.R;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagePagerActivity activity;

    ImagePageChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so it is shown plus one: on the third of five pages, the string
        // is formatted with 3 and 5.
        activity.indicatorView.setText(activity.getString(R.string.viewpager_indicator, position + 1, activity.viewPager
                .getAdapter().getCount()));
    }
}
