/*
 * Shows promotion income records in a plain ListView, with no paging or refresh. initViews builds
 * the PromotionRecordAdapter and sets it on the list. initData then creates a PromotionIncomeApi
 * whose listener is handed this fragment and sends one request. blankTextView is looked up, but
 * this class never changes it.
 */
package com.app.dpw.city.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.adapter.PromotionRecordAdapter;
import com.app.dpw.api.PromotionIncomeApi;
import com.app.library.activity.BaseFragment;

public class CityPromotionIncomeRecordFragment extends BaseFragment {
    ListView listView;
    PromotionRecordAdapter adapter;
    private PromotionIncomeApi loader;
    TextView blankTextView;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, String tag) {
        return inflater.inflate(R.layout.my_promotion_income_record_frament,
                container, false);
    }

    @Override
    protected void initViews() {
        blankTextView = (TextView) findViewById(R.id.blank_tv);
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new PromotionRecordAdapter(getActivity());
        listView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // This is the only place a request is made, so the records load once per initData call and
        // there is no reload path.
        loader = new PromotionIncomeApi(new PromotionIncomeRecordListener(this));
        loader.request();
    }

}
