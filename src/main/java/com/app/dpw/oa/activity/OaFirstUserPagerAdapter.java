/*
 * Pager adapter for the first-use guide, with one page per entry in the activity's pageImages.
 * Each page is inflated from a layout, and ImageLoaderHelper loads its image with the activity's
 * placeholder image set as its options. Each page also gets a click listener that moves to the
 * next page or ends the guide through the shared GuideListener.
 */
package com.app.dpw.oa.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.dpw.R;
import com.app.library.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

class OaFirstUserPagerAdapter extends PagerAdapter {

    final OaFirstUserActivity activity;
    final OaFirstUserActivity.GuideListener listener;

    OaFirstUserPagerAdapter(OaFirstUserActivity activity, OaFirstUserActivity.GuideListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return activity.pageImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, because instantiateItem returns the view it adds.
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.oa_first_user_viewpager_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        new DisplayImageOptions.Builder().showImageOnLoading(activity.placeholderImage)
                .showImageOnFail(activity.placeholderImage)
                .cacheInMemory(true).cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(activity);
        imageLoaderHelper.setOptions(activity.placeholderImage);
        // Each pageImages entry is passed through String.valueOf, so the loader receives that
        // entry's string form.
        imageLoaderHelper.display(String.valueOf(activity.pageImages[position]), imageView,
                null, false, true);
        view.setOnClickListener(new OaFirstUserPageClickListener(this));
        // Every page view made is kept here in the order made; destroyItem removes the page it is handed.
        activity.pageViews.add(view);
        activity.viewPager.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object removed here is the view that instantiateItem returned for that position.
        activity.viewPager.removeView((View) object);
    }
}
