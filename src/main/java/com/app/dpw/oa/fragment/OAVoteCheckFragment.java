/*
 * Shows the vote list that VoteListApi returns for type "1" in a pull-to-refresh list, with an
 * EmptyView for empty and error states, and opens OAVoteManageDetailsActivity for a tapped vote.
 * initData creates the list, adapter and EmptyView and loads page 1. Results come back to
 * onLoadSuccess or onLoadFailure. pageIndex is the next page to fetch: it is raised only when a
 * page brings rows, reset to 1 by pull-down or reload, and read by onLastItemVisible to judge
 * whether more pages may exist.
 */
package com.app.dpw.oa.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.oa.adapter.VoteAdapter;
import com.app.dpw.oa.activity.OAVoteManageDetailsActivity;
import com.app.dpw.oa.biz.VoteListApi;
import com.app.dpw.oa.bean.OAVoteListBean;
import com.app.dpw.oa.widget.EmptyView;
import com.app.library.activity.BaseFragment;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票管理页面
 */
public class OAVoteCheckFragment extends BaseFragment implements AdapterView.OnItemClickListener, VoteListApi.VoteCallback,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

    public static OAVoteCheckFragment newInstance() {

        return new OAVoteCheckFragment();
    }

    private View rootView;

    private PullToRefreshListView listView;

    private VoteListApi voteApi;

    private ArrayList<OAVoteListBean> voteList;

    private VoteAdapter adapter;

    private EmptyView stateView;

    int pageIndex = 1;//默认页码

    @Override
    protected View onCreateContentView(LayoutInflater inflater,
                     ViewGroup container, Bundle savedInstanceState, String tag) {

        // The inflated view is kept and reused when the view is created again. initViews and
        // initData then look up views in this same root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.oa_vote_check_fragment, container, false);
        }

        return rootView;
    }

    @Override
    protected void initViews() {

        listView = (PullToRefreshListView) rootView.findViewById(R.id.list);
        // The click listener goes on the inner ListView from getRefreshableView, not on the
        // wrapper.
        listView.getRefreshableView().setOnItemClickListener(this);

        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
    }

    @Override
    protected void initData() {

        stateView = new EmptyView(rootView);
        voteList = new ArrayList<OAVoteListBean>();
        adapter = new VoteAdapter(getActivity());
        listView.setAdapter(adapter);
        // The adapter gets the same list instance that later loads fill.
        adapter.setDataSource(voteList);

        voteApi = new VoteListApi(this);
        loadPage(pageIndex);
    }

    void loadPage(int page) {

        // 第一个参数区分投票列表的类型，第二个参数为页码
        voteApi.loadList("1", page);
    }

    /**
     * Public way to restart from page 1; it takes the same steps as a pull-down refresh.
     */
    public void reload() {
        pageIndex = 1;
        loadPage(pageIndex);
    }

    @Override
    public void onLoadSuccess(List<OAVoteListBean> list) {

        listView.onRefreshComplete();

        // A page-1 result first drops the old rows, so a refresh or reload replaces the list
        // rather than appending to it.
        if (pageIndex == 1) {

            if (voteList != null && voteList.size() > 0) {

                voteList.clear();
            }
        }

        // A non-empty page advances pageIndex and hides the state view. An empty page on a
        // non-empty list changes nothing, so pageIndex stays put and the same page is requested
        // again at the next scroll.
        if (list != null && list.size() > 0) {

            pageIndex++;
            stateView.setVisible(false);
            voteList.addAll(list);
            adapter.setDataSource(voteList);

        } else if (voteList.isEmpty()) {

            // Reached only when the result is empty and no rows remain, so the empty text shows
            // over an empty adapter.
            adapter.setDataSource(voteList);
            stateView.setVisible(true).setFirstText("没有数据了");

        }
    }

    @Override
    public void onLoadFailure(String msg, int code) {

        listView.onRefreshComplete();

        ToastUtils.show(getActivity(), "" + msg);
        // The error text replaces any empty-state text, and the button gets a listener built on
        // this fragment; pageIndex keeps its value.
        stateView.setVisible(true).setFirstText("出现异常,请重新获取数据...").setOnButtonClickListener(new OAVoteCheckRetryListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        OAVoteListBean oaVoteListBean = (OAVoteListBean) adapterView.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra:bean", oaVoteListBean);
        startActivity(OAVoteManageDetailsActivity.class, bundle);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

        pageIndex = 1;
        loadPage(pageIndex);
    }

    @Override
    public void onLastItemVisible() {

        // pageIndex is one past the last loaded page, so (pageIndex - 1) * 20 is the row count if
        // every page came back full. Example: after a full page 1, pageIndex is 2 and 20 >= 20, so
        // page 2 loads; with 12 rows, 12 < 20 and nothing loads.
        if (voteList.size() >= (pageIndex - 1) * 20) {
            loadPage(pageIndex);
        }
    }

}
