/*
 * Shows promotion records in a list that can be pulled in both directions, asking for pageSize
 * records per request. initViews sets the list mode, the adapter and the refresh listener.
 * initData creates an empty records list and a PromotionRecordApi whose listener receives this
 * fragment, then requests the current page. Pull-down requests page 0 again, and pull-up requests
 * the current page.
 */
package com.app.dpw.city.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.dpw.R;
import com.app.dpw.adapter.PromotionRecordAdapter;
import com.app.dpw.api.PromotionRecordApi;
import com.app.dpw.bean.PromotionRecord;
import com.app.library.activity.BaseFragment;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CityPromotionRecordFragment extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener2 {
    private static int pageSize = 20;
    int page = 0;
    PullToRefreshListView listView;
    PromotionRecordAdapter adapter;
    private PromotionRecordApi loader;
    List<PromotionRecord> records;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, String tag) {
        return inflater.inflate(R.layout.my_promotion_record_frament,
                container, false);
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        // BOTH enables the pull-down and pull-up gestures, which call the two OnRefreshListener2
        // methods below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new PromotionRecordAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        records = new ArrayList<PromotionRecord>();
        loader = new PromotionRecordApi(new PromotionRecordListener(this));
        loader.request(page, pageSize);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting page to 0 makes pull-down ask for the first page again.
        page = 0;
        loader.request(page, pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // page is sent as it is, because nothing in this class advances it.
        loader.request(page, pageSize);
    }

}
