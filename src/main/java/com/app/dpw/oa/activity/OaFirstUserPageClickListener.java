/*
 * Tapping a guide page moves to the next page, or finishes the guide on the last one. With 3
 * images, taps on pages 0 and 1 move on and a tap on page 2 finishes.
 */
package com.app.dpw.oa.activity;

import android.view.View;

class OaFirstUserPageClickListener implements View.OnClickListener {

    final OaFirstUserPagerAdapter adapter;

    OaFirstUserPageClickListener(OaFirstUserPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int index = adapter.activity.viewPager.getCurrentItem();
        if (index < adapter.activity.pageImages.length - 1) {
            adapter.listener.onPageChanged(index + 1);
        } else if (index == adapter.activity.pageImages.length - 1) {
            adapter.listener.onGuideFinished();
        }
    }
}
