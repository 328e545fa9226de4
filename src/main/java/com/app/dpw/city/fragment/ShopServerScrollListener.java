/*
 * Keeps the class list in step with the scrolling goods list. The section of the first visible
 * goods row becomes the checked class, and the class list is moved when the goods list reaches its
 * top or bottom. It shares the checked flags in classList with ShopServerClassClickListener. It
 * also reads the fragment's scrollListening flag, which that listener clears before a jump.
 */
package com.app.dpw.city.fragment;

import android.widget.AbsListView;

import com.app.dpw.city.adapter.CompanyGoodsAdapter;
import com.app.dpw.city.bean.GoodsClass;

import java.util.List;

/**
 * Class: ShopServerScrollListener
 * Description: 商品滑动监听
 */
class ShopServerScrollListener implements AbsListView.OnScrollListener {
    final CityShopServerFragment fragment;
    final List<GoodsClass> classList;
    final CompanyGoodsAdapter adapter;
    /**
     * Section highlighted last. The class adapter is refreshed only when the computed section
     * differs from it.
     */
    int previousPosition = 0;
    int checkedPosition = 0;
    /**
     * Row the class list is moved to when the highlighted class sits at its first or last visible
     * row. It starts at 0 and nothing in this class changes it.
     */
    int headerOffset=0;
    ShopServerScrollListener(CityShopServerFragment fragment,List<GoodsClass> classList,CompanyGoodsAdapter adapter){
        this.fragment = fragment;
        this.classList = classList;
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // When scrolling stops with the last goods row visible, the class list moves to
                // row 130. When the first goods row is visible, it moves to row 0. On a short list
                // both apply and row 0 is set last.
                if (fragment.goodsListView.getLastVisiblePosition() == fragment.goodsListView.getCount() - 1) {
                    fragment.classListView.setSelection(130);
                }

                if (fragment.goodsListView.getFirstVisiblePosition() == 0) {
                    fragment.classListView.setSelection(0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A false flag means a class tap has just moved the list. This one call is skipped and the
        // flag is set back to true, so the tapped class stays checked.
        if (fragment.scrollListening) {
            // The section of the goods list's first visible row is the highlighted class.
            if (classList.isEmpty()) {
                return;
            }
            // Example: with sections of 3 and 2 items, first visible row 5 falls in section 1, so
            // that class becomes the only checked one.
            checkedPosition = adapter.getSectionForPosition(firstVisibleItem);
            for (int i = 0; i < classList.size(); i++) {
                classList.get(i).checked = i == checkedPosition;
            }
            if (checkedPosition != previousPosition){
                fragment.classAdapter.notifyDataSetChanged();
                previousPosition = checkedPosition;

                if (previousPosition == fragment.classListView.getLastVisiblePosition()) {
                    fragment.classListView.setSelection(headerOffset);
                }

                if (checkedPosition == fragment.classListView.getFirstVisiblePosition()) {
                    fragment.classListView.setSelection(headerOffset);
                }
                // This fires when the visible rows end one row short of the last. Example: 20 rows
                // with first visible 12 and 7 visible give 19, so the class list moves to row 130.
                if (firstVisibleItem + visibleItemCount == totalItemCount - 1){
                    fragment.classListView.setSelection(130);
                }
            }
        } else {
            fragment.scrollListening = true;
        }
    }
}
