/*
 * Full-screen picture viewer. initData reads image_urls and image_index from the intent and pages
 * one ImageDetailFragment per URL through a FragmentStatePagerAdapter. An ImagePageChangeListener
 * keeps the indicator in step with the page.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.widget.moments.ImageDetailFragment;
import com.app.library.activity.BaseActivity;

/**
 * Shows the pictures of image_urls one a page, from image_index, with "n/m" below them.
 */
public class ImagePagerActivity extends BaseActivity {
	ViewPager viewPager;
	TextView indicatorView;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.image_pager_activity);
	}

	@Override
	protected void initViews() {
		viewPager = (ViewPager) findViewById(R.id.pager);
		indicatorView = (TextView) findViewById(R.id.indicator);
	}

	@Override
	protected void initData() {
		final String[] urls = getIntent().getStringArrayExtra("image_urls");
		viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return ImageDetailFragment.newInstance(urls[position], false);
			}

			@Override
			public int getCount() {
				// A missing image_urls extra gives an empty pager instead of a crash in getCount.
				return urls == null ? 0 : urls.length;
			}
		});
		ImagePageChangeListener listener = new ImagePageChangeListener(this);
		viewPager.addOnPageChangeListener(listener);
		int index = getIntent().getIntExtra("image_index", 0);
		viewPager.setCurrentItem(index);
		// Called directly because setCurrentItem fires no page change when the pager is already on
		// that page, as with index 0, which would leave the indicator unset.
		listener.onPageSelected(index);
	}
}
