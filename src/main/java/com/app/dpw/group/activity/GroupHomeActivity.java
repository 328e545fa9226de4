package com.app.dpw.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.city.bean.StoreDetail;
import com.app.dpw.city.biz.StoreDetailApi;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;

/**
 * 社团主页: the group's home (extra:shop_item or extra:complain_data), with its votes and files.
 */
public class GroupHomeActivity extends BaseActivity implements View.OnClickListener {
	StoreDetail storeDetail;
	private MyShopsBean shopItem;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.group_home_activity);
	}

	@Override
	protected void initViews() {
		findViewById(R.id.vote_release_tv).setOnClickListener(this);
		findViewById(R.id.my_file_tv).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		shopItem = (MyShopsBean) getIntent().getSerializableExtra("extra:shop_item");
		if (shopItem == null) {
			shopItem = (MyShopsBean) getIntent().getSerializableExtra("extra:complain_data");
		}
		new TitleBarBuilder(this).setTitle(shopItem.name).setLeftText(R.string.back).setLeftClickListener(this).build();
		new StoreDetailApi(new GroupHomeDetailCallback(this)).request(shopItem.id);
	}

	/** Shows the loaded home. */
	void showDetail() {
		((TextView) findViewById(R.id.name_tv)).setText(storeDetail.name);
		((TextView) findViewById(R.id.content)).setText(storeDetail.intro);
		((TextView) findViewById(R.id.location_tv)).setText(storeDetail.address);
		((TextView) findViewById(R.id.time_tv)).setText(storeDetail.business_hours);
		((TextView) findViewById(R.id.phone_tv)).setText(storeDetail.phone);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_tv:
			finish();
			break;
		case R.id.vote_release_tv:
			startActivity(new Intent(this, GroupVoteReleaseActivity.class));
			break;
		case R.id.my_file_tv:
			startActivity(new Intent(this, GroupMyFileActivity.class).putExtra("extra:group_id", shopItem.id));
			break;
		default:
			break;
		}
	}
}
