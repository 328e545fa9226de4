/*
 * Turns a loaded list of promotion income records into PromotionRecord rows for the fragment's
 * adapter. It switches between the list and a blank text view, and a failure shows the message as
 * a toast.
 */
package com.app.dpw.city.fragment;

import android.view.View;

import com.app.dpw.api.PromotionIncomeApi;
import com.app.dpw.bean.PromotionIncomeRecord;
import com.app.dpw.bean.PromotionRecord;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class: PromotionIncomeRecordListener
 * Description: 推广记录 回调
 */
class PromotionIncomeRecordListener implements PromotionIncomeApi.PromotionIncomeCallback {
    final CityPromotionIncomeRecordFragment fragment;
    PromotionIncomeRecordListener(CityPromotionIncomeRecordFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<PromotionIncomeRecord> results) {
        // A new list is built on each call, so the adapter receives only this response's rows and
        // nothing accumulates across calls.
        List<PromotionRecord> datas = new ArrayList<PromotionRecord>();
        if (!ListUtils.isEmpty(results)) {
            fragment.blankTextView.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
            for (int i=0; i<results.size(); i++) {
                PromotionRecord data = new PromotionRecord();
                data.member_id = results.get(i).member_id;
                data.p_member_id = results.get(i).p_member_id;
                data.phone = results.get(i).phone;
                // The record's paytime is stored in the regtime field. Member ids, phone and
                // status are copied unchanged.
                data.regtime = results.get(i).paytime;
                data.status = results.get(i).status;
                datas.add(data);
            }
            fragment.adapter.setData(datas);
        } else {
            // With a null or empty result the list is hidden and the adapter keeps whatever data
            // it held before.
            fragment.blankTextView.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String msg, int code) {

        ToastUtils.show(fragment.getActivity(), msg);
    }
}
