/*
 * Lets the user choose which one of their shops is shown in moments and save that choice. initData
 * copies the current show flag from the intent into the checkbox, requests page 0 of shops through
 * MomentShopListRequest and prepares ShopMomentsSaveRequest. Picking a row through the adapter's
 * onShopSelected marks that shop "1" and every other shop "0", and records the chosen shop's id
 * and type. The sure_tv button then sends shopId, shopType and showInMoments. openHome is a static
 * helper that the other shop list screens also call to open a shop's home according to its type.
 */
package com.app.dpw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.adapter.ShopListAdapter;
import com.app.dpw.group.activity.GroupHomeActivity;
import com.app.dpw.oa.activity.OAHomeActivity;
import com.app.dpw.shop.activity.MyShopIndexActivity;
import com.app.dpw.shop.activity.NewsIndexActivity;
import com.app.dpw.shop.request.MomentShopListRequest;
import com.app.dpw.shop.request.ShopMomentsSaveRequest;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.dpw.widget.CommunicationMomentsList;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CommunicationEditShopActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		ShopListAdapter.ShopSelectListener,
		CommunicationMomentsList.MomentsListListener,
		PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	PullToRefreshListView listView;
	ShopListAdapter adapter;
	protected List<MyShopsBean> shops;
	private MomentShopListRequest shopLoader;
	private ShopMomentsSaveRequest settingsSaver;
	/**
	 * changed is set by onShopSelected. canRefresh lets refresh start a reload only while it is
	 * true, and refresh sets it false itself.
	 */
	boolean changed, canRefresh = true;
	int page = 0;
	private CheckBox showMomentsCheck;
	/**
	 * Kept as the string the save request takes: the intent's value, or "1" once a row is
	 * selected.
	 */
	String showInMoments;
	private int shopType;
	private String shopId;

	@Override
	protected void initContentView(Bundle savedInstanceState, String extra) {
		setContentView(R.layout.edit_shop_activity);
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.edit_shop_listview);
		showMomentsCheck = (CheckBox) findViewById(R.id.show_moment_enter_cb);
		findViewById(R.id.sure_tv).setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnLastItemVisibleListener(this);
		showMomentsCheck.setOnTouchListener(new ShowMomentsTouchListener(this));
		showMomentsCheck
				.setOnCheckedChangeListener(new ShowMomentsCheckListener(this));
	}

	@Override
	protected void initData() {
		showInMoments = getIntent().getStringExtra("extra:moments_show_store");
		if (!TextUtils.isEmpty(showInMoments)) {
			// Integer.valueOf throws NumberFormatException on a non-numeric extra. Any value other
			// than 0 or 1 leaves the checkbox as the layout set it.
			switch (Integer.valueOf(showInMoments)) {
			case 0:
				showMomentsCheck.setChecked(false);
				break;
			case 1:
				showMomentsCheck.setChecked(true);
				break;

			default:
				break;
			}
		}
		shops = new ArrayList<MyShopsBean>();
		adapter = new ShopListAdapter(this, this);
		listView.setAdapter(adapter);
		shopLoader = new MomentShopListRequest(new ShopListCallback(this));
		// Page 0 is requested directly rather than through refresh, so canRefresh stays true and
		// shops is not cleared here.
		shopLoader.request(page);
		settingsSaver = new ShopMomentsSaveRequest(new ShopMomentsSaveCallback(
				this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sure_tv :
				// shopId is set only by onShopSelected or onShopChanged, so saving is refused with
				// a toast until a shop has been chosen.
				if (TextUtils.isEmpty(shopId)) {
					ToastUtils.show(this, "请选择展示类型");
				} else {
					settingsSaver.request(shopId, shopType, showInMoments);
				}
				break;
	
			default :
				break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refresh();
	}

	@Override
	public void onLastItemVisible() {

	}

	private void refresh() {
		if (canRefresh) {
			canRefresh = false;
			page = 0;
			if (!ListUtils.isEmpty(shops)) {
				shops.clear();
			}
			shopLoader.request(page);
		}
	}

	@Override
	public void onHeadClick() {

	}

	@Override
	public void onShopSelected(int position) {
		// Single selection. With three rows and position 1, rows 0 and 2 get "0" and row 1 gets
		// "1". The checkbox and showInMoments are set to follow the chosen row.
		for (int i = 0; i < shops.size(); i++) {
			if (i == position) {
				shops.get(i).show_in_moments = "1";
				showMomentsCheck.setChecked(true);
				showInMoments = "1";
				changed = true;
			} else {
				shops.get(i).show_in_moments = "0";
				changed = true;
			}
		}
		adapter.setItems(shops);
		adapter.refreshItems(shops);
		adapter.notifyDataSetChanged();
		// position must be a valid index into shops, or get throws IndexOutOfBoundsException.
		MyShopsBean shop = shops.get(position);
		shopType = shop.type;
		shopId = shop.id;
	}

	@Override
	public void onShopChanged(String id, int type) {
		this.shopId = id;
		this.shopType = type;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MyShopsBean shop = (MyShopsBean) parent.getItemAtPosition(position);
		// Rows that yield no bean are ignored.
		if (null == shop) {
			return;
		}
		openHome(this, shop);
	}

	/** Opens the home of a row of shop/list, as this list, 积分 and 粉丝 do. */
	static void openHome(android.app.Activity activity, MyShopsBean shop) {
		// Types 1 and 2 open MyShopIndexActivity with a home-shop-type extra of 1. Type 3 opens
		// OAHomeActivity and type 4 opens GroupHomeActivity, but only when both id and name are
		// non-empty; otherwise a toast is shown and nothing starts. Type 0 opens
		// NewsIndexActivity, and any other type leaves intent null so nothing happens.
		Intent intent = null;
		if (shop.type == 1
				|| shop.type == 2) {
			intent = new Intent(activity, MyShopIndexActivity.class);
			intent.putExtra("extra:jump_to_home_shop_type",
					1);
		} else if (shop.type == 3) {
			if (!TextUtils.isEmpty(shop.id)
					&& !TextUtils.isEmpty(shop.name)) {
				intent = new Intent(activity, OAHomeActivity.class);
				intent.putExtra("extra:complain_data", shop);
			} else {
				ToastUtils.show(activity, "无法获取该公司信息");
			}
		} else if (shop.type == 4) {
			if (!TextUtils.isEmpty(shop.id)
					&& !TextUtils.isEmpty(shop.name)) {
				intent = new Intent(activity, GroupHomeActivity.class);
				intent.putExtra("extra:complain_data", shop);
			} else {
				ToastUtils.show(activity, "无法获取该社团信息");
			}
		} else if (shop.type == 0) {
			intent = new Intent(activity, NewsIndexActivity.class);
		}
		if (intent != null) {
			// Every screen that opens also gets the whole bean under extra:shop_item, so types 3
			// and 4 receive it under two keys.
			intent.putExtra("extra:shop_item", shop);
			activity.startActivity(intent);
		}
	}
}
