/*
 * Highlights the desk tapped in CityNewsDeskNewsFragment and scrolls the article list to the start
 * of that desk's section; clearing scrollEnabled first makes NewsDeskScrollListener skip its next
 * highlight update.
 */
package com.app.dpw.city.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.app.dpw.city.adapter.NewsDeskAdapter;
import com.app.dpw.city.bean.NewsDeskDetailBean;

import java.util.List;

/**
 * 功能：新闻列表项点击监听事件
 */
class NewsDeskItemClickListener implements AdapterView.OnItemClickListener {
    final CityNewsDeskNewsFragment fragment;
    final NewsDeskAdapter adapter;
    final List<NewsDeskDetailBean> desks;

    NewsDeskItemClickListener(CityNewsDeskNewsFragment fragment, List<NewsDeskDetailBean> desks, NewsDeskAdapter adapter) {
        this.fragment = fragment;
        this.desks = desks;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.scrollEnabled = false;
        for (int j = 0; j < desks.size(); j++) {
            if (j == position) {
                desks.get(j).checked = true;
            } else {
                desks.get(j).checked = false;
            }
        }
        fragment.deskAdapter.notifyDataSetChanged();

        // Each earlier section takes its row count plus one header row: with sections of 3 and 2
        // rows, tapping position 2 gives (3+1)+(2+1) = 7.
        int target = 0;
        for (int j = 0; j < position; j++) {
            target += adapter.getCountForSection(j) + 1;
        }
        fragment.articleListView.setSelection(target);
    }
}
