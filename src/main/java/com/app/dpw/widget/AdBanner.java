/*
 * The pager's adapter shows the views kept in the list, adding each page's view to the pager when
 * that page is needed and removing it when the page leaves. setViewPagerViews swaps the list and
 * notifies the adapter; since getItemPosition answers POSITION_NONE, every page is rebuilt after
 * such a change.
 */
package com.app.dpw.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A home's banner: its pictures, one a page. */
public class AdBanner extends ViewPager {
	/**
	 * The banner's own list; setViewPagerViews copies the given views into it, so later changes to
	 * the caller's list do not show.
	 */
	private final List<View> views = new ArrayList<View>();

	public AdBanner(Context context) {
		this(context, null);
	}

	public AdBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// A view can have only one parent, so a page must be removed in destroyItem before
				// it is added again.
				container.addView(views.get(position));
				return views.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public int getItemPosition(Object object) {
				return POSITION_NONE;
			}
		});
	}

	public void setViewPagerViews(List<View> pages) {
		views.clear();
		views.addAll(pages);
		getAdapter().notifyDataSetChanged();
	}
}
