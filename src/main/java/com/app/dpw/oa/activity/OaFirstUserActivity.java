package com.app.dpw.oa.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.dpw.R;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.library.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-use pages: a tap or a drag past the last page ends them. In mode 0 (extra:mode) they
 * then open the home of the shop, company or group in extra:shop_item; in mode 1 they return the
 * result code 80.
 */
public class OaFirstUserActivity extends BaseActivity {

	interface GuideListener {
		void onPageChanged(int position);

		void onGuideFinished();
	}

	ViewPager viewPager;
	/** The pages' images, as image loader uris. */
	String[] pageImages;
	List<View> pageViews = new ArrayList<View>();
	int scrollState;
	/** The picture shown while a page's image loads or when it fails. */
	int placeholderImage = R.drawable.oa_first_user_loading;
	int mode;
	MyShopsBean shopItem;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_first_user_activity);
	}

	@Override
	protected void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
	}

	@Override
	protected void initData() {
		mode = getIntent().getIntExtra("extra:mode", 0);
		shopItem = (MyShopsBean) getIntent().getSerializableExtra("extra:shop_item");
		pageImages = new String[] {"drawable://" + R.drawable.oa_first_user_1, "drawable://" + R.drawable.oa_first_user_2,
				"drawable://" + R.drawable.oa_first_user_3};
		GuideListener listener = new OaFirstUserGuideCallback(this);
		viewPager.setAdapter(new OaFirstUserPagerAdapter(this, listener));
		viewPager.addOnPageChangeListener(new OaFirstUserPageChangeListener(this, listener));
	}
}
