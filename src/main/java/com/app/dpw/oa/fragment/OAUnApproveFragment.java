/*
 * Shows a pull-to-refresh list of items fetched page by page through UnapproveApi, with the
 * adapter in pending mode, and opens ApproveDetailsActivity for a tapped row. initData builds the
 * adapter and list and requests page 1. UnapproveApi answers through onLoadSuccess or
 * onLoadFailure, which end the refresh animation and then merge the page or roll the cursor back.
 * pageIndex is the shared page cursor: pull-down resets it to 1, reaching the last row raises it
 * before loading, and a failed later page lowers it again. The host Activity must implement
 * UnApproveCallback, which onAttach checks, and is asked to refresh when the details screen
 * returns RESULT_OK.
 */
package com.app.dpw.oa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.oa.adapter.UnapproveAdapter;
import com.app.dpw.oa.activity.ApproveDetailsActivity;
import com.app.dpw.oa.biz.UnapproveApi;
import com.app.dpw.oa.bean.OAApproveListBean;
import com.app.library.activity.BaseFragment;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 待你审批中
 */
public class OAUnApproveFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, UnapproveApi.UnapproveCallback,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {


    public static OAUnApproveFragment newInstance() {

        return new OAUnApproveFragment();
    }

    /**
     * Set in initViews; initData calls setAdapter on it, so it relies on initViews having run
     * first.
     */
    private PullToRefreshListView listView;

    private UnapproveAdapter adapter;

    private UnapproveApi approveApi;

    /**
     * Holds every page loaded since the last reset to page 1; the adapter is handed this same list
     * after each load.
     */
    private List<OAApproveListBean> approveList;

    /**
     * 1-based page cursor read and changed by the load, refresh, scroll and failure paths.
     */
    private int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState, String tag) {
        return inflater.inflate(R.layout.oa_fragment_list, container, false);
    }

    @Override
    protected void initViews() {

        listView = (PullToRefreshListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);

        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);

    }

    @Override
    protected void initData() {

        adapter = new UnapproveAdapter(getActivity());
        adapter.setPendingMode(true);
        approveList = new ArrayList<OAApproveListBean>();

        listView.setAdapter(adapter);

        approveApi = new UnapproveApi(this);
        loadPage(pageIndex);
    }

    /**
     * 待你审批中
     */
    public void loadPage(int page) {
        // The "20" matches the page size that onLastItemVisible multiplies by; the page number is
        // sent as a string.
        approveApi.loadList("0", "20", String.valueOf(page));
    }

    @Override
    public void onLoadSuccess(List<OAApproveListBean> beans) {

        listView.onRefreshComplete();

        // Only a page-1 result replaces the rows, and later pages append. A pull-down sets
        // pageIndex to 1 before loading, so its result replaces the old list.
        if (pageIndex == 1) {
            approveList.clear();
        }

        if (beans != null && beans.size() >= 1) {
            approveList.addAll(beans);
        }
        // The adapter is refreshed in every case, so a page 1 that empties the list is shown too.
        adapter.setDataSource(approveList);
    }

    @Override
    public void onLoadFailure(String msg, int code) {

        listView.onRefreshComplete();
        // A later page that failed is asked for again at the next scroll to the end.
        if (pageIndex > 1) {
            pageIndex--;
        }

        // Concatenating with "" turns a null msg into the text "null" instead of passing null on.
        ToastUtils.show(getActivity(), "" + msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        OAApproveListBean bean = (OAApproveListBean) parent
                .getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra:status", true);
        bundle.putParcelable("extra:bean", bean);
        // Request code 256 is the one onActivityResult checks before asking the host to refresh.
        startActivityForResult(ApproveDetailsActivity.class, bundle, 256);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        pageIndex = 1;
        loadPage(pageIndex);
    }

    @Override
    public void onLastItemVisible() {
        // Example: pageIndex 2 with 40 rows means both pages came back full, so page 3 is
        // requested; 35 rows means page 2 was short, and only the toast shows. pageIndex is raised
        // before the request, which is why onLoadFailure steps it back.
        if (approveList.size() < pageIndex * 20) {
            ToastUtils.show(getActivity(), "没有更多数据");
        } else {
            pageIndex++;
            loadPage(pageIndex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            // The reload is left to the host Activity rather than done here.
            callback.refresh();
        }
    }

    private UnApproveCallback callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time, so callback is non-null from here until onDetach clears it.
        if (!(activity instanceof UnApproveCallback)) {
            throw new IllegalStateException("fragment所在的Activity必须实现Callbacks接口");
        }
        callback = (UnApproveCallback) activity;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    public interface UnApproveCallback {
        void refresh();
    }
}
