/*
 * Shows orders with one status code in a paged pull-to-refresh list and opens an order's details
 * when it is tapped. initViews sets up the list's listeners. initData, which depends on listView
 * being set, builds the adapter and a CityOrderRequest whose listener is handed this fragment,
 * then starts at page 0. Each load sends page and orderStatus to loadOrders. page, isEnd,
 * isRefreshing, orders and emptyLayout are package-visible, so objects holding this fragment can
 * reach them.
 */
package com.app.dpw.city.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.city.adapter.OrderAdapter;
import com.app.dpw.city.activity.CityOrderDetailActivity;
import com.app.dpw.city.bean.CityOrderBean;
import com.app.dpw.city.api.CityOrderRequest;
import com.app.library.activity.BaseFragment;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class CityOrderWaitPayFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Status code included in every load; each order fragment class keeps its own.
     */
    private static String orderStatus = "1";
    PullToRefreshListView listView;
    int page;
    boolean isEnd;
    boolean isRefreshing;
    ArrayList<CityOrderBean> orders;
    OrderAdapter adapter;
    LinearLayout emptyLayout;
    private CityOrderRequest loader;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, String tag) {
        return inflater.inflate(R.layout.order_wait_pay_fragment, container,
                false);
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.order_wait_pay_listview);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_ll);
    }

    @Override
    protected void initData() {
        orders = new ArrayList<CityOrderBean>();
        adapter = new OrderAdapter(getActivity());
        listView.setAdapter(adapter);
        if (adapter != null) {
            adapter.setListener(new OrderWaitPayItemClickListener(this));
        }
        loader = new CityOrderRequest(new OrderWaitPayListener(this));
        onRefresh(listView);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // True marks the pending load as a full reload from page 0. onLastItemVisible sets it false for
        // an append.
        isRefreshing = true;
        page = 0;
        // Both assignments happen before the request goes out, so the reset page and the reload
        // flag are already in place when the load starts.
        loader.loadOrders(page, orderStatus);
    }

    @Override
    public void onLastItemVisible() {
        // isEnd is never assigned in this class, so appends go on until a holder of the fragment
        // sets it. The page is sent as it is, because this method does not advance it.
        if (!isEnd) {
            isRefreshing = false;
            loader.loadOrders(page, orderStatus);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The parent's adapter includes header rows, so position resolves to the tapped order
        // without adjustment.
        CityOrderBean item = (CityOrderBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(),
                CityOrderDetailActivity.class);
        // The detail activity must read the order using this key.
        intent.putExtra("extra:orderItem", item);
        startActivity(intent);
    }

    @Override
    protected void onActionEvent(int what) {
        // Events 40 and 51 both force a reload from page 0. onRefresh ignores its argument, so
        // null is fine here.
        switch (what) {
        case 40:
            onRefresh(null);
            break;
        case 51:
            onRefresh(null);
            break;
        default:
            break;
        }
    }
}
