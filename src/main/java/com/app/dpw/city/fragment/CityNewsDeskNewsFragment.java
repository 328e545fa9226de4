package com.app.dpw.city.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.city.adapter.NewsDeskAdapter;
import com.app.dpw.city.adapter.TextListAdapter;
import com.app.dpw.city.bean.NewsDeskDetailBean;
import com.app.dpw.city.request.NewsDeskDetailListRequest;
import com.app.dpw.city.widget.PinnedHeadListView;
import com.app.dpw.shop.bean.MyShopsBean;
import com.app.library.activity.BaseFragment;

import java.util.List;

/**
 * A news home's desks (extra:shop_item) beside their articles, a section each: a desk tap jumps
 * to its section, the highlight follows the articles, an article tap opens it.
 */
public class CityNewsDeskNewsFragment extends BaseFragment {
	List<NewsDeskDetailBean> newsDeskDetails;
	/** The sections of articles. */
	PinnedHeadListView articleListView;
	/** The desks. */
	ListView deskListView;
	TextListAdapter<NewsDeskDetailBean> deskAdapter;
	/** False for the one scroll that a desk tap causes, which must not move the highlight. */
	boolean scrollEnabled = true;
	private NewsDeskAdapter articleAdapter;

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
			String tag) {
		return inflater.inflate(R.layout.city_news_desk_news_fragment, container, false);
	}

	@Override
	protected void initViews() {
		deskListView = (ListView) findViewById(R.id.desk_list);
		articleListView = (PinnedHeadListView) findViewById(R.id.article_list);
		deskAdapter = new TextListAdapter<NewsDeskDetailBean>(getActivity()) {
			@Override
			protected String getText(NewsDeskDetailBean item) {
				return item.name;
			}

			@Override
			protected boolean isChecked(NewsDeskDetailBean item) {
				return item.checked;
			}
		};
		articleAdapter = new NewsDeskAdapter(getActivity());
		deskListView.setAdapter(deskAdapter);
		articleListView.setAdapter(articleAdapter);
		articleListView.setOnItemClickListener(new NewsArticleItemClickListener(this));
	}

	@Override
	protected void initData() {
		MyShopsBean news = (MyShopsBean) getArguments().getSerializable("extra:shop_item");
		new NewsDeskDetailListRequest(new NewsDeskDetailListCallback(this)).request(news.id);
	}

	void showNewsDeskDetails(List<NewsDeskDetailBean> desks) {
		desks.get(0).checked = true;
		deskAdapter.setData(desks);
		articleAdapter.setData(desks);
		deskListView.setOnItemClickListener(new NewsDeskItemClickListener(this, desks, articleAdapter));
		articleListView.setOnScrollListener(new NewsDeskScrollListener(this, desks, articleAdapter));
	}
}
