/*
 * Lists a news home's desks by name in a pull-to-refresh list. initData takes the home's id from
 * the MyShopsBean argument and builds one NewsDeskRequest that reports to NewsDeskLoadCallback. It
 * then starts with onRefresh. onRefresh clears items and resets page to 1, then takes the same
 * path as onLastItemVisible, which asks for the current page unless a load is already running.
 */
package com.app.dpw.city.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.city.adapter.TextListAdapter;
import com.app.dpw.city.request.NewsDeskRequest;
import com.app.dpw.city.bean.NewsDeskBean;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.library.activity.BaseFragment;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A news home's desks (extra:shop_item), a page at a time as the list reaches its end; a pull
 * loads them again.
 */
public class CityNewsDeskFragment extends BaseFragment implements PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	PullToRefreshListView refreshListView;
	List<NewsDeskBean> items = new ArrayList<NewsDeskBean>();
	/**
	 * Pages count from 1, and a refresh puts this back to 1.
	 */
	int page = 1;
	/**
	 * Set while a request is out, so repeated end-of-list or refresh calls do not send a second
	 * request.
	 */
	boolean isLoading;
	TextListAdapter<NewsDeskBean> adapter;
	private NewsDeskRequest request;
	private String newsId;

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
			String tag) {
		return inflater.inflate(R.layout.city_news_list_fragment, container, false);
	}

	@Override
	protected void initViews() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.news_list);
		adapter = new TextListAdapter<NewsDeskBean>(getActivity()) {
			@Override
			protected String getText(NewsDeskBean item) {
				return item.name;
			}
		};
		refreshListView.getRefreshableView().setAdapter(adapter);
		refreshListView.setOnRefreshListener(this);
	}

	@Override
	protected void initData() {
		newsId = ((MyShopsBean) getArguments().getSerializable("extra:shop_item")).id;
		request = new NewsDeskRequest(new NewsDeskLoadCallback(this));
		// The first load goes through onRefresh, so it starts from a clear list and page 1.
		onRefresh(refreshListView);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		items.clear();
		page = 1;
		// The refresh reuses the load-more path, so both share the isLoading guard.
		onLastItemVisible();
	}

	@Override
	public void onLastItemVisible() {
		if (!isLoading) {
			isLoading = true;
			request.request(newsId, page);
		}
	}

}
