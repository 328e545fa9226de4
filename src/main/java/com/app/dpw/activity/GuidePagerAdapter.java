/*
 * Pages the guide screen through the activity's prebuilt pageViews. Each page gets its background
 * from imageResIds at the same index when it is instantiated.
 */
package com.app.dpw.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {

    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        // Pages are added to and removed from activity.viewPager rather than the passed container.
        activity.viewPager.removeView(activity.pageViews.get(position));
    }

    @Override
    public int getCount()
    {
        return activity.pageViews.size();
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        View page = activity.pageViews.get(position);
        page.setBackgroundResource(activity.imageResIds[position]);
        activity.viewPager.addView(page);
        // The page view itself is the item key, which isViewFromObject matches by identity.
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
