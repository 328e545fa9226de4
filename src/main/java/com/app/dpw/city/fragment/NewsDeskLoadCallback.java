/*
 * Appends each loaded page of news desks to CityNewsDeskFragment's items and manages paging, the
 * load-more trigger and the blank hint; on both success and failure it clears isLoading and ends
 * the refresh animation.
 */
package com.app.dpw.city.fragment;

import android.view.View;

import com.app.dpw.R;
import com.app.dpw.city.request.NewsDeskRequest;
import com.app.dpw.city.bean.NewsDeskBean;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.List;

/**
 * 功能：获取新闻列表—成功后回调
 */
class NewsDeskLoadCallback implements NewsDeskRequest.Callback {
    final CityNewsDeskFragment fragment;

    NewsDeskLoadCallback(CityNewsDeskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<NewsDeskBean> result) {
        fragment.isLoading = false;
        fragment.refreshListView.onRefreshComplete();
        if (!ListUtils.isEmpty(result)) {
            fragment.items.addAll(result);
            fragment.page = fragment.page + 1;
            // The fragment is registered again as the last-item listener after every non-empty
            // page, so reaching the bottom can request the next page.
            fragment.refreshListView.setOnLastItemVisibleListener(fragment);
            fragment.refreshListView.setVisibility(View.VISIBLE);
            fragment.findViewById(R.id.blank_tv).setVisibility(View.GONE);
        } else {
            // An empty reply shows the blank hint only if nothing was ever loaded; otherwise it
            // toasts "no more" and removes the listener, which stops further load-more requests.
            if (ListUtils.isEmpty(fragment.items)) {
                fragment.findViewById(R.id.blank_tv).setVisibility(View.VISIBLE);
            } else {
                ToastUtils.show(fragment.getActivity(), R.string.no_more);
                fragment.refreshListView.setOnLastItemVisibleListener(null);
            }
        }
        // The adapter always receives the full accumulated list, not just this page.
        fragment.adapter.setData(fragment.items);
    }

    @Override
    public void onFailure(String error, int errorNo) {
        fragment.isLoading = false;
        fragment.refreshListView.onRefreshComplete();
        ToastUtils.show(fragment.getActivity(), error);
    }

}
