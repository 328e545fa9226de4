/*
 * Shows a paged, pull-to-refresh list of MyShopsBean rows fetched through ShopListRequest, with
 * this activity acting as the request's callback. initData creates the list, adapter and loader
 * and then calls refresh. onSuccess appends each returned page to the shops list and hands that
 * list back to the adapter. Tapping a row hands the bean to
 * CommunicationEditShopActivity.openHome, which picks the screen to open by the shop's type.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.adapter.ShopListAdapter;
import com.app.dpw.shop.request.ShopListRequest;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.dpw.widget.CommunicationMomentsList;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分
 */
public class CommunicationCreditActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		CommunicationMomentsList.MomentsListListener,
		PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView>, ShopListRequest.Callback {
	protected List<MyShopsBean> shops;
	private ShopListRequest shopLoader;
	private int page;
	/**
	 * Keeps page-0 reloads from overlapping: refresh sets it false when it starts one, and both
	 * onSuccess and onFailure set it back to true.
	 */
	private boolean canRefresh = true;
	private PullToRefreshListView listView;
	private ShopListAdapter adapter;

	@Override
	protected void initContentView(Bundle savedInstanceState, String extra) {
		setContentView(R.layout.credit_activity);
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnLastItemVisibleListener(this);
	}

	@Override
	protected void initData() {
		shops = new ArrayList<MyShopsBean>();
		adapter = new ShopListAdapter(this, null);
		listView.setAdapter(adapter);
		shopLoader = new ShopListRequest(this);
		refresh();
	}

	@Override
	public void onSuccess(List<MyShopsBean> list) {
		listView.onRefreshComplete();
		canRefresh = true;
		if (list != null) {
			// Pages accumulate in shops. Page 0 after a refresh lands in an emptied list and later
			// pages are appended behind it, so pages 0 and 1 of 10 rows each leave 20 rows in the
			// adapter.
			shops.addAll(list);
		}
		adapter.setDataSource(shops);
	}

	@Override
	public void onFailure(String msg, int code) {
		listView.onRefreshComplete();
		canRefresh = true;
		ToastUtils.show(this, msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refresh();
	}

	@Override
	public void onLastItemVisible() {
		// Asks for the next page without checking or changing canRefresh, so its rows are appended
		// to those already loaded.
		page++;
		shopLoader.request(page);
	}

	private void refresh() {
		if (canRefresh) {
			canRefresh = false;
			page = 0;
			// Old rows are cleared before the request, so the page-0 result replaces them instead
			// of extending them.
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MyShopsBean shop = (MyShopsBean) parent
				.getItemAtPosition(position);
		CommunicationEditShopActivity.openHome(this, shop);
	}

}
