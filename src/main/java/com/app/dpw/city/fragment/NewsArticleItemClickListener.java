/*
 * Opens the detail screen of an article tapped in CityNewsDeskNewsFragment's pinned-header list,
 * passing its article_id under "extra:article_id"; taps on section headers do nothing.
 */
package com.app.dpw.city.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.dpw.city.activity.CityNewsArticleDetailActivity;
import com.app.dpw.city.widget.PinnedHeadListView;

/**
 * 功能：新闻列表项点击监听事件
 */
class NewsArticleItemClickListener extends PinnedHeadListView.ChildClickListener {
    final CityNewsDeskNewsFragment fragment;

    NewsArticleItemClickListener(CityNewsDeskNewsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * section picks the desk in newsDeskDetails and position picks the article inside it, so
     * section 1, position 2 is the third article of the second desk; nothing happens before the
     * desk list has loaded.
     */
    @Override
    public void onChildClick(AdapterView<?> adapterView, View view, int section,
                             int position, long id) {
        if (null != fragment.newsDeskDetails) {
            Intent intent = new Intent();
            intent.putExtra("extra:article_id", fragment.newsDeskDetails.get(section).article.get(position).article_id);
            intent.setClass(fragment.getActivity(), CityNewsArticleDetailActivity.class);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onGroupClick(AdapterView<?> adapterView, View view, int section, long id) {

    }
}
