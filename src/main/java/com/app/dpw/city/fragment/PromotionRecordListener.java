/*
 * Appends a page of promotion records to the fragment's list, advancing the page counter and
 * toggling the blank text. A failure shows a toast.
 */
package com.app.dpw.city.fragment;

import android.view.View;

import com.app.dpw.R;
import com.app.dpw.api.PromotionRecordApi;
import com.app.dpw.bean.PromotionRecord;
import com.app.library.utils.ToastUtils;

import java.util.List;

/**
 * Class: PromotionRecordListener
 * Description: 推广记录
 */
class PromotionRecordListener implements PromotionRecordApi.PromotionRecordCallback {
    final CityPromotionRecordFragment fragment;
    PromotionRecordListener(CityPromotionRecordFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(List<PromotionRecord> records) {
        // The refresh indicator is stopped here only on success. onFailure does not stop it.
        fragment.listView.onRefreshComplete();
        // Only a first-page load with a non-null result clears old records. A null result on page
        // 0 keeps them.
        if (fragment.page == 0 && records != null) {
            fragment.records.clear();
        }

        // Only a non-empty page advances page, so the next request after an empty page asks for
        // the same page again.
        if (records != null && records.size() > 0) {
            fragment.records.addAll(records);
            fragment.findViewById(R.id.blank_tv).setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.page += 1;
        } else {
            // The blank text is shown only when no records have accumulated. The list view's
            // visibility is not changed in this branch.
            if (fragment.records == null || fragment.records.size() <= 0) {
                fragment.findViewById(R.id.blank_tv).setVisibility(View.VISIBLE);
            }
        }
        // The adapter is reset on every success, even when nothing was added.
        fragment.adapter.setData(fragment.records);
    }

    @Override
    public void onFailure(String msg, int code) {
        ToastUtils.show(fragment.getActivity(), msg);
    }
}
