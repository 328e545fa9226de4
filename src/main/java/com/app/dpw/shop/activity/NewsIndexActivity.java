/*
 * Reads the news home from the intent, titles the bar with its name and opens on the articles tab.
 * Each of the four tab ids is mapped in onClick to a new fragment placed into
 * news_index_container, so no fragment is reused between clicks.
 */
package com.app.dpw.shop.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.app.dpw.R;
import com.app.dpw.city.fragment.CityNewsDeskFragment;
import com.app.dpw.city.fragment.CityNewsDeskNewsDetailFragment;
import com.app.dpw.city.fragment.CityNewsDeskNewsFragment;
import com.app.dpw.city.fragment.CityNewsFragment;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;

/**
 * A news home (extra:shop_item): its articles, its desks, its articles by desk and its own
 * detail, one tab each.
 */
public class NewsIndexActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Read once in initData and then put into every new fragment's arguments.
	 */
	private MyShopsBean shopItem;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.news_index_activity);
	}

	@Override
	protected void initViews() {
		findViewById(R.id.news_tab).setOnClickListener(this);
		findViewById(R.id.desk_tab).setOnClickListener(this);
		findViewById(R.id.desk_news_tab).setOnClickListener(this);
		findViewById(R.id.detail_tab).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The intent must carry the item, because the title reads shopItem.name right away.
		shopItem = (MyShopsBean) getIntent().getSerializableExtra("extra:shop_item");
		new TitleBarBuilder(this).setTitle(shopItem.name).setLeftText(R.string.back).setLeftClickListener(this).build();
		show(new CityNewsFragment());
	}

	private void show(Fragment fragment) {
		Bundle args = new Bundle();
		args.putSerializable("extra:shop_item", shopItem);
		fragment.setArguments(args);
		// commitNow applies the replace synchronously, so the chosen tab is showing when show
		// returns.
		getSupportFragmentManager().beginTransaction().replace(R.id.news_index_container, fragment).commitNow();
	}

	@Override
	public void onClick(View v) {
		// An id not listed here does nothing.
		switch (v.getId()) {
		case R.id.left_tv:
			finish();
			break;
		case R.id.news_tab:
			show(new CityNewsFragment());
			break;
		case R.id.desk_tab:
			show(new CityNewsDeskFragment());
			break;
		case R.id.desk_news_tab:
			show(new CityNewsDeskNewsFragment());
			break;
		case R.id.detail_tab:
			show(new CityNewsDeskNewsDetailFragment());
			break;
		default:
			break;
		}
	}
}
