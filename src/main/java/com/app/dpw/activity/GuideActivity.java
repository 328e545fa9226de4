/*
 * Builds the first-run guide pager. One page view is inflated per entry of imageResIds. The pager
 * then gets a GuidePagerAdapter and a GuidePageChangeListener, both given this activity, whose
 * fields hold the pages and images.
 */
package com.app.dpw.activity;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.app.dpw.R;

/** The first-run guide: one page per image, the last page shows the enter button. */
public class GuideActivity extends Activity {
	int[] imageResIds = {R.drawable.guide_page_1, R.drawable.guide_page_2,
			R.drawable.guide_page_3};
	List<View> pageViews = new ArrayList<View>();
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		LayoutInflater inflater = LayoutInflater.from(this);
		// The page count follows imageResIds, so three images give three pages; each page is
		// inflated without a parent.
		for (int i = 0; i < imageResIds.length; i++) {
			pageViews.add(inflater.inflate(R.layout.guide_page, null));
		}
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
	}
}
