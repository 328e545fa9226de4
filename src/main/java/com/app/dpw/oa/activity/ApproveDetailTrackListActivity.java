/*
 * Shows the tracking entries of one approval, identified by the "approve_id" intent extra, in a
 * recycler list. Pulling down refreshes the list and pulling up loads more. page is the next page
 * for ApproveTrackPresenter: pull-down resets it to 1, and each non-empty result appends to tracks
 * and raises it. isRefresh tells the adapter whether a load was a refresh. A comment box under the
 * list sends text with the approval id through CommentPresenter, whose outcome goes to
 * ApproveTrackSubmitCallback.
 */
package com.app.dpw.oa.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.dpw.R;
import com.app.dpw.oa.adapter.ApproveTrackAdapter;
import com.app.dpw.oa.bean.ApproveTrackListBean;
import com.app.dpw.oa.presenter.ApproveTrackPresenter;
import com.app.dpw.oa.presenter.CommentPresenter;
import com.app.dpw.oa.widget.DividerItemDecoration;
import com.app.dpw.oa.widget.EmptyView;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.recyclerview.ItemClickListener;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 事务追踪
 */
public class ApproveDetailTrackListActivity extends BaseActivity implements View.OnClickListener,
        ApproveTrackPresenter.ApproveTrackView, ItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    PullToRefreshRecyclerView recyclerView; //列表
    EditText commentInput; //评论
    private Button submitButton;
    EmptyView emptyView;
    ApproveTrackPresenter trackPresenter;
    private CommentPresenter commentPresenter;
    String approveId; //审批流程ID
    int page; //页码
    private ArrayList<ApproveTrackListBean> tracks;
    private ApproveTrackAdapter adapter;
    private int[] layoutIds;
    /**
     * True for the first load and for pull-down, false for pull-up. It is passed to the adapter
     * with each list.
     */
    boolean isRefresh = true;

    @Override
    protected void initContentView(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.approve_detail_track_list_activity);
        new TitleBarBuilder(this)
                .setLeftImage(R.drawable.back_btn)
                .setTitle("事务追踪")
                .setLeftClickListener(this);
    }

    @Override
    protected void initViews() {
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.approve_track_list_rv);
        // BOTH enables both pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh).
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        recyclerView.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.app_background)));
        recyclerView.setHeaderLabels(null, null, null);
        recyclerView.setFooterLabels(null, null, null);

        layoutIds = new int[]{R.layout.approve_track_list_item_activity};
        tracks = new ArrayList<>();
        adapter = new ApproveTrackAdapter(this, tracks, this, layoutIds);
        recyclerView.getRefreshableView().setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);

        emptyView = new EmptyView(this);

        commentInput = (EditText) findViewById(R.id.group_discuss);
        submitButton = (Button) findViewById(R.id.group_discuss_submit);
        submitButton.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        // Null if the extra is missing; it is passed unchanged to both presenters.
        approveId = getIntent().getStringExtra("approve_id");
        emptyView = new EmptyView(this);
        trackPresenter = new ApproveTrackPresenter(this);
        tracks = new ArrayList<>();
        page = 1;
        trackPresenter.loadTrackList(page, approveId);
        // Comment results go to ApproveTrackSubmitCallback rather than to this activity's onError.
        commentPresenter = new CommentPresenter(new ApproveTrackSubmitCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_discuss_submit:
                // Only an empty comment is refused; a comment of only spaces is sent as typed,
                // untrimmed.
                if (TextUtils.isEmpty(commentInput.getText().toString())) {
                    ToastUtils.show(ApproveDetailTrackListActivity.this, "请输入评论内容");
                    return;
                }
                commentPresenter.submitComment(commentInput.getText().toString(), approveId);
                break;
            case R.id.left_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        isRefresh = true;
        page = 1;
        trackPresenter.loadTrackList(page, approveId);
    }

    /**
     * 加载更多
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        isRefresh = false;
        // Pull-up asks for the current page, which already points past the last one loaded.
        trackPresenter.loadTrackList(page, approveId);
    }

    /**
     * 加载完成之后
     *
     * @param list
     */
    @Override
    public void onTrackListLoaded(List<ApproveTrackListBean> list) {
        recyclerView.onRefreshComplete();
        // A page-1 result replaces what is shown, and later pages append to it.
        if (page == 1 && tracks != null) {
            tracks.clear();
        }
        if (list != null && list.size() > 0) {
            tracks.addAll(list);
            emptyView.setVisible(false);
            page++;
            adapter.setDataList(tracks, isRefresh);
        } else {
            // An empty later page only says there is no more data and keeps the list. An empty
            // first page shows the empty state, whose button is handled by
            // ApproveTrackRefreshListener.
            if (page > 1) {
                ToastUtils.show(ApproveDetailTrackListActivity.this, "没有更多数据");
            } else {
                emptyView.setVisible(true).setFirstText("暂无事务追踪").setOnButtonClickListener(new ApproveTrackRefreshListener(this));
                emptyView.setVisible(true).setIconVisible(false);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, Object itemData) {

    }

    @Override
    public void onError(String message, int code) {
        recyclerView.onRefreshComplete();
        // Any load error, on the first page or a later one, shows the error state with a reload
        // button handled by ApproveTrackReloadListener.
        emptyView.setVisible(true).setFirstText("加载异常,请重新加载")
                .setOnButtonClickListener(new ApproveTrackReloadListener(this));
        ToastUtils.show(ApproveDetailTrackListActivity.this, message);
    }

}
