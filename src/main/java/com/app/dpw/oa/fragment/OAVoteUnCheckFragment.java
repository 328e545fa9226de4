/*
 * Shows the vote list that VoteListApi returns for type "0" in a pull-to-refresh list, with an
 * EmptyView for empty and error states. A tapped vote opens OAVoteManageDetailsActivity for a
 * result. initData builds the list, adapter and EmptyView and requests page 1, and onLoadSuccess
 * or onLoadFailure take the answer. pageIndex is the next page to fetch: it is raised only after a
 * non-empty page and reset to 1 by pull-down or reload. The host Activity must implement
 * VoteUnCheckCallback, which onAttach checks, and it is asked to refresh when the details screen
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
public class OAVoteUnCheckFragment extends BaseFragment implements AdapterView.OnItemClickListener, VoteListApi.VoteCallback,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

    public static OAVoteUnCheckFragment newInstance() {

        return new OAVoteUnCheckFragment();
    }

    private View rootView;

    private PullToRefreshListView listView;

    private VoteListApi voteApi;

    /**
     * One list instance is kept for the fragment's life; loads clear it and add to it, and the
     * adapter is handed it again each time.
     */
    private ArrayList<OAVoteListBean> voteList;

    private VoteAdapter adapter;

    private EmptyView stateView;

    int pageIndex = 1;//默认页码


    @Override
    protected View onCreateContentView(LayoutInflater inflater,
                     ViewGroup container, Bundle savedInstanceState, String tag) {

        // The view is inflated once and reused, so rootView stays the root that initViews and
        // initData search.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.oa_vote_check_fragment, container, false);
        }

        return rootView;
    }

    @Override
    protected void initViews() {

        listView = (PullToRefreshListView) rootView.findViewById(R.id.list);

        // The item listener sits on the inner ListView taken from getRefreshableView.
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
        // Attached while still empty, so the list shows nothing until the first load succeeds.
        adapter.setDataSource(voteList);

        voteApi = new VoteListApi(this);
        loadPage(pageIndex);
    }

    void loadPage(int page) {

        // 第一个参数区分投票列表的类型，第二个参数为页码
        voteApi.loadList("0", page);
    }

    /**
     * Lets outside code restart from page 1 in the same way as a pull-down.
     */
    public void reload() {
        pageIndex = 1;
        loadPage(pageIndex);
    }

    @Override
    public void onLoadSuccess(List<OAVoteListBean> list) {

        listView.onRefreshComplete();

        // Clearing only on page 1 makes refresh and reload replace the rows, while later pages
        // append.
        if (pageIndex == 1) {

            if (voteList != null && voteList.size() > 0) {

                voteList.clear();
            }
        }

        // Only a non-empty page moves pageIndex on. An empty later page leaves the rows, the state
        // view and pageIndex unchanged, so the next scroll asks for it again.
        if (list != null && list.size() > 0) {

            pageIndex++;
            stateView.setVisible(false);
            voteList.addAll(list);
            adapter.setDataSource(voteList);

        } else if (voteList.isEmpty()) {

            adapter.setDataSource(voteList);
            stateView.setVisible(true).setFirstText("没有数据了");

        }
    }

    @Override
    public void onLoadFailure(String msg, int code) {

        listView.onRefreshComplete();

        ToastUtils.show(getActivity(), "" + msg);
        // The error text and a retry listener built on this fragment go on the state view; the
        // rows loaded so far stay in the adapter.
        stateView.setVisible(true).setFirstText("出现异常,请重新获取数据...").setOnButtonClickListener(new VoteUnCheckResetListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        OAVoteListBean oaVoteListBean = (OAVoteListBean) adapterView.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra:bean", oaVoteListBean);
        // Request code 256 is the value onActivityResult tests for.
        startActivityForResult(OAVoteManageDetailsActivity.class, bundle, 256);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

        pageIndex = 1;
        loadPage(pageIndex);
    }

    @Override
    public void onLastItemVisible() {

        // Example: a full page 1 leaves pageIndex at 2 and 20 rows, and 20 >= 2-1 times 20, so
        // page 2 is requested; a short page of 15 fails the test, and no request is made.
        if (voteList.size() >= (pageIndex - 1) * 20) {
            loadPage(pageIndex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == 256) {
            // The refresh is passed to the host through callback rather than reloading here.
            callback.refresh();
        }
    }

    private VoteUnCheckCallback callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time, so callback is set before any result can reach onActivityResult.
        if (!(activity instanceof VoteUnCheckCallback)) {
            throw new IllegalStateException("fragment所在的Activity必须实现Callbacks接口");
        }
        callback = (VoteUnCheckCallback) activity;
    }

    public interface VoteUnCheckCallback {
        void refresh();
    }


}
