/*
 * Watches the guide pager and reveals the enter button when the last page is selected, wiring it
 * to open login.
 */
package com.app.dpw.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The last index is imageResIds.length - 1, so with 3 images the button appears on page 2.
        // pageViews must hold a view at that index.
        if (position == (activity.imageResIds.length - 1)) {
            TextView enterBtn = (TextView) activity.pageViews.get(position).findViewById(R.id.enter_btn);
            enterBtn.setVisibility(View.VISIBLE);
            // 设置按钮监听器
            enterBtn.setOnClickListener(new EnterLoginClickListener(this));
        }
    }
}
