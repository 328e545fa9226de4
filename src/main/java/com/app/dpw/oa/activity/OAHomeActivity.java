package com.app.dpw.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import com.app.dpw.R;
import com.app.dpw.city.fragment.CityCompanyDetailFragment;
import com.app.dpw.city.fragment.CityCompanyServerFragment;
import com.app.dpw.oa.bean.OAPermissionListBean;
import com.app.dpw.oa.presenter.PermissionPresenter;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;

/**
 * The company's OA home, opened from the main screen or with a company (extra:shop_item or
 * extra:complain_data, a MyShopsBean). Each button opens the OA screen that its tag names
 * (openScreen), handing on the company and the permission to publish: whether the signed-in
 * member holds a granted permission (what 我的权限 lists).
 */
public class OAHomeActivity extends BaseActivity implements View.OnClickListener, PermissionPresenter.PermissionView {
	MyShopsBean shopItem;
	boolean permission;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_home_activity);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		shopItem = (MyShopsBean) getIntent().getSerializableExtra("extra:shop_item");
		if (shopItem == null) {
			shopItem = (MyShopsBean) getIntent().getSerializableExtra("extra:complain_data");
		}
		new PermissionPresenter(this).fetchPermissions("1", "1");
		findViewById(R.id.company_pages).setVisibility(shopItem != null ? View.VISIBLE : View.GONE);
		TitleBarBuilder builder = new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this);
		if (shopItem != null && !TextUtils.isEmpty(shopItem.name)) {
			builder.setTitle(shopItem.name);
		} else {
			builder.setTitle(R.string.oa_home);
		}
	}

	/** The company's own pages beside the OA buttons: its home, or its goods and services. */
	public void showCompanyPage(View button) {
		Fragment page = button.getId() == R.id.company_home_btn ? new CityCompanyDetailFragment()
				: new CityCompanyServerFragment();
		Bundle args = new Bundle();
		args.putSerializable("extra:shop_item", shopItem);
		page.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(R.id.company_container, page).commitNow();
	}

	/** The buttons' onClick: opens the screen whose class the button's tag names. */
	public void openScreen(View button) {
		Intent intent = new Intent().setClassName(this, (String) button.getTag());
		if (shopItem != null) {
			intent.putExtra("extra:shop_item", shopItem);
		}
		intent.putExtra("extra:permission", permission);
		startActivity(intent);
	}

	@Override
	public void showPermissions(List<OAPermissionListBean> permissions) {
		permission = !permissions.isEmpty();
	}

	@Override
	public void onLoadFailed(String errorMessage, int errorCode) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_tv) {
			finish();
		}
	}
}
