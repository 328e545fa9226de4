package com.app.dpw.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {

    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public void destroyItem(View view, int i, Object obj)
    {
        // Pages are prebuilt views from pageViews, added to and removed from the pager by
        // position.
        View view1 = activity.pageViews.get(i);
        activity.viewPager.removeView(view1);
    }

    @Override
    public int getCount()
    {
        return activity.pageViews.size();
    }

    @Override
    public Object instantiateItem(View view, int i)
    {
        View view1 = activity.pageViews.get(i);
        // imageResIds needs at least as many entries as pageViews, or this index goes out of
        // range.
        view1.setBackgroundResource(activity.imageResIds[i]);
        activity.viewPager.addView(view1);
        return view1;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == obj;
    }
}
