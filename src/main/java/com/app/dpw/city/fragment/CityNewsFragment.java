/*
 * Lists a news home's articles by title in a pull-to-refresh list and opens one on a tap. initData
 * takes the home's id from the MyShopsBean argument and builds one NewsRequest that reports to
 * NewsListCallback. It starts with onRefresh. onRefresh clears items and resets page to 1 before
 * taking the onLastItemVisible path, which requests the current page only when no load is running.
 * A tap finds the article in items by its position.
 */
package com.app.dpw.city.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.city.activity.CityNewsArticleDetailActivity;
import com.app.dpw.city.adapter.TextListAdapter;
import com.app.dpw.city.request.NewsRequest;
import com.app.dpw.shop.bean.Article;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.library.activity.BaseFragment;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A news home's articles (extra:shop_item), a page at a time as the list reaches its end; a pull
 * loads them again, a tap opens one.
 */
public class CityNewsFragment extends BaseFragment implements PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {
	PullToRefreshListView refreshListView;
	/**
	 * onItemClick reads articles from here by row position, so this list must stay in the same
	 * order as the adapter's rows.
	 */
	List<Article> items = new ArrayList<Article>();
	/**
	 * Pages count from 1, and a refresh puts this back to 1.
	 */
	int page = 1;
	/**
	 * Set while a request is out, so repeated end-of-list or refresh calls do not send a second
	 * request.
	 */
	boolean isLoading;
	TextListAdapter<Article> adapter;
	private NewsRequest request;
	private String newsId;

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
			String tag) {
		return inflater.inflate(R.layout.city_news_list_fragment, container, false);
	}

	@Override
	protected void initViews() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.news_list);
		adapter = new TextListAdapter<Article>(getActivity()) {
			@Override
			protected String getText(Article item) {
				return item.title;
			}
		};
		refreshListView.getRefreshableView().setAdapter(adapter);
		// The tap listener goes on the inner ListView that the adapter is set on.
		refreshListView.getRefreshableView().setOnItemClickListener(this);
		refreshListView.setOnRefreshListener(this);
	}

	@Override
	protected void initData() {
		newsId = ((MyShopsBean) getArguments().getSerializable("extra:shop_item")).id;
		request = new NewsRequest(new NewsListCallback(this));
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), CityNewsArticleDetailActivity.class);
		// The detail screen is opened with the article's article_id under the key
		// "extra:article_id".
		intent.putExtra("extra:article_id", items.get(position).article_id);
		startActivity(intent);
	}
}
