/*
 * Checks the guide pager: it has three pages, the enter button is hidden on the first page and
 * shown on the last, and tapping it opens LoginActivity and finishes the guide.
 */
package com.app.dpw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.dpw.R;
import com.app.dpw.city.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@Test
	public void lastGuidePageEntersLogin() {
		GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		// pageViews holds each page's view, so each page's enter_btn can be read directly.
		View firstButton = activity.pageViews.get(0).findViewById(R.id.enter_btn);
		assertEquals(View.GONE, firstButton.getVisibility());

		// Passing false skips the scroll animation, so the last page is current at once.
		pager.setCurrentItem(2, false);
		View enter = activity.pageViews.get(2).findViewById(R.id.enter_btn);
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();

		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
