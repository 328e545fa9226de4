/*
 * Keeps the desk list of CityNewsDeskNewsFragment in step with its article list. While the
 * articles scroll, the desk that owns the first visible article row is marked checked, and the
 * desk list is repositioned when that desk sits at its visible edges. The fragment's scrollEnabled
 * flag, which NewsDeskItemClickListener clears before it jumps, lets one scroll callback pass
 * untouched, and then the flag is set again.
 */
package com.app.dpw.city.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.app.dpw.city.adapter.NewsDeskAdapter;
import com.app.dpw.city.bean.NewsDeskDetailBean;

import java.util.List;

/**
 * 功能：列表滚动监听事件
 */
class NewsDeskScrollListener implements OnScrollListener {
    final CityNewsDeskNewsFragment fragment;
    int lastChecked = 0;                        // 记录上一次首行对应的指针
    int checked = 0;                            // 记录当期首行对应的指针
    int scrollTarget = 0;                       // 滚动的目标位置

    final NewsDeskAdapter adapter;
    final List<NewsDeskDetailBean> desks;

    NewsDeskScrollListener(CityNewsDeskNewsFragment fragment, List<NewsDeskDetailBean> desks, NewsDeskAdapter adapter) {
        this.fragment = fragment;
        this.desks = desks;
        this.adapter = adapter;
    }

    /**
     * As in the goods listener, the article list's ends drive deskListView, whose row 130 is
     * selected at the bottom and row 0 at the top.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_FLING:
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            // If the whole article list fits on screen, both tests pass and the second one leaves
            // the desk list at row 0.
            case OnScrollListener.SCROLL_STATE_IDLE:
                if (fragment.articleListView.getLastVisiblePosition() == (fragment.articleListView.getCount() - 1)) {
                    fragment.deskListView.setSelection(130);
                }
                if (fragment.articleListView.getFirstVisiblePosition() == 0) {
                    fragment.deskListView.setSelection(0);
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (fragment.scrollEnabled) {
            // The desk of the article list's first visible row is the highlighted desk.
            if (!desks.isEmpty()) {
                checked = adapter.getSectionForPosition(firstVisibleItem);
                for (int j = 0; j < desks.size(); j++) {
                    desks.get(j).checked = j == checked;
                }

                // Only a change of desk redraws the desk list; if the new desk sits at the first
                // or last visible desk row, the desk list moves to scrollTarget.
                if (checked != lastChecked) {
                    fragment.deskAdapter.notifyDataSetChanged();
                    lastChecked = checked;
                    if (lastChecked == fragment.deskListView.getLastVisiblePosition()) {
                        fragment.deskListView.setSelection(scrollTarget);
                    }
                    if (checked == fragment.deskListView.getFirstVisiblePosition()) {
                        fragment.deskListView.setSelection(scrollTarget);
                    }
                    // For example, with 30 article rows, first visible row 25 and 4 rows visible,
                    // 25 + 4 = 29 equals 30 minus 1, so the desk list jumps to row 130.
                    if (firstVisibleItem + visibleItemCount == totalItemCount - 1) {
                        fragment.deskListView.setSelection(130);
                    }
                }
            }
        } else {
            fragment.scrollEnabled = true;
        }
    }

}
