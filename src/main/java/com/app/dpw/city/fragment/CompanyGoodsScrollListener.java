/*
 * Keeps the category list of CityCompanyServerFragment in step with its goods list. While the
 * goods scroll, the category that holds the first visible goods row is marked checked. When
 * scrolling stops at either end, the category list moves to its top or to row 130. The fragment's
 * scrollEnabled flag lets one scroll callback pass without any highlight change, and then the flag
 * is turned back on.
 */
package com.app.dpw.city.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.app.dpw.city.adapter.CompanyGoodsAdapter;
import com.app.dpw.city.bean.GoodsClass;

import java.util.List;

/**
 * 功能：列表滚动监听事件
 */
class CompanyGoodsScrollListener implements OnScrollListener {
    final CityCompanyServerFragment fragment;
    int lastChecked = 0;                        // 记录上一次首行对应的指针
    int checked = 0;                            // 记录当期首行对应的指针
    int scrollTarget = 0;                       // 滚动的目标位置

    final CompanyGoodsAdapter adapter;
    final List<GoodsClass> classList;

    CompanyGoodsScrollListener(CityCompanyServerFragment fragment, List<GoodsClass> classList, CompanyGoodsAdapter adapter) {
        this.fragment = fragment;
        this.classList = classList;
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_FLING:
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            // The checks run only once scrolling stops; if the whole goods list fits on screen,
            // both tests pass and the later one leaves the category list at row 0.
            case OnScrollListener.SCROLL_STATE_IDLE:
                if (fragment.goodsListView.getLastVisiblePosition() == (fragment.goodsListView.getCount() - 1)) {
                    fragment.categoryListView.setSelection(130);
                }
                if (fragment.goodsListView.getFirstVisiblePosition() == 0) {
                    fragment.categoryListView.setSelection(0);
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A false flag skips this callback entirely and re-arms it, so the next callback updates
        // the highlights again.
        if (fragment.scrollEnabled) {
            // The section of the goods list's first visible row is the highlighted category.
            if (classList.isEmpty()) {
                return;
            }
            checked = adapter.getSectionForPosition(firstVisibleItem);
            for (int j = 0; j < classList.size(); j++) {
                classList.get(j).checked = j == checked;
            }

            // The category list is redrawn and moved only when the highlighted section changes,
            // not on every scroll step.
            if (checked != lastChecked) {
                fragment.categoryAdapter.notifyDataSetChanged();
                lastChecked = checked;
                // A highlighted category sitting at either visible edge of the category list sends
                // that list to scrollTarget.
                if (lastChecked == fragment.categoryListView.getLastVisiblePosition()) {
                    fragment.categoryListView.setSelection(scrollTarget);
                }
                if (checked == fragment.categoryListView.getFirstVisiblePosition()) {
                    fragment.categoryListView.setSelection(scrollTarget);
                }
                // For example, with 20 rows, first visible row 15 and 4 rows visible, 15 + 4 = 19
                // equals 20 minus 1, so the category list jumps to row 130.
                if (firstVisibleItem + visibleItemCount == totalItemCount - 1) {
                    fragment.categoryListView.setSelection(130);
                }
            }
        } else {
            fragment.scrollEnabled = true;
        }
    }

}
