/*
 * Reads the shop from the intent, titles the bar with its name, then swaps fragments into
 * shop_index_container. Every tab click builds a new fragment, so a tab's state is not kept
 * between clicks. Each fragment gets the same shop under extra:shop_item as its argument.
 */
package com.app.dpw.shop.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.app.dpw.R;
import com.app.dpw.city.fragment.CityShopDetailFragment;
import com.app.dpw.city.fragment.CityShopServerFragment;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;

/**
 * A shop's home (extra:shop_item): its detail, and its goods and services with the cart, one tab
 * each. extra:jump_to_home_shop_type 1 opens on the detail.
 */
public class MyShopIndexActivity extends BaseActivity implements View.OnClickListener {
	private MyShopsBean shopItem;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.my_shop_index_activity);
	}

	@Override
	protected void initViews() {
		findViewById(R.id.home_tab).setOnClickListener(this);
		findViewById(R.id.server_tab).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The intent must carry the shop, because the next line reads shopItem.name at once.
		shopItem = (MyShopsBean) getIntent().getSerializableExtra("extra:shop_item");
		new TitleBarBuilder(this).setTitle(shopItem.name).setLeftText(R.string.back).setLeftClickListener(this).build();
		// The extra defaults to 1 when it is absent, so only an explicit value other than 1 opens
		// on the services tab.
		show(getIntent().getIntExtra("extra:jump_to_home_shop_type", 1) == 1 ? new CityShopDetailFragment()
				: new CityShopServerFragment());
	}

	private void show(Fragment fragment) {
		Bundle args = new Bundle();
		args.putSerializable("extra:shop_item", shopItem);
		fragment.setArguments(args);
		// commitNow applies the replace synchronously, before show returns.
		getSupportFragmentManager().beginTransaction().replace(R.id.shop_index_container, fragment).commitNow();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_tv:
			finish();
			break;
		case R.id.home_tab:
			show(new CityShopDetailFragment());
			break;
		case R.id.server_tab:
			show(new CityShopServerFragment());
			break;
		default:
			break;
		}
	}
}
