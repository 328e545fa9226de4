/*
 * Shows the full, paged history of moments notifications in a RecyclerView that refreshes in both
 * directions. Setup follows the same steps as the newest-messages screen, but initData also builds
 * the clear-all popup right after the first request. Pulling down sets page back to 0 and asks
 * again. Pulling up asks for the next page unless the adapter holds fewer rows than page times
 * pageSize. MomentsNewsMoreAdapter.updateList replaces or appends the adapter's data. Its bindData
 * picks a video, image or text layout for each row.
 */
package com.app.dpw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.api.MomentsNewsDeleteApi;
import com.app.dpw.api.MomentsNewsListApi;
import com.app.dpw.bean.MomentsNewsDetailsBean;
import com.app.dpw.oa.widget.DividerItemDecoration;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.dpw.widget.ApproveDialog;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.app.library.widget.recyclerview.BaseRecyclerAdapter;
import com.app.library.widget.recyclerview.ItemClickListener;
import com.app.library.widget.recyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈消息列表
 */
public class CommunicationMomentsNewsMoreListActivity extends BaseActivity implements View.OnClickListener,
        ItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    PullToRefreshRecyclerView newsRefreshView;
    MomentsNewsMoreAdapter adapter;
    /**
     * Same instance the adapter is built with, so the two share one list.
     */
    private List<MomentsNewsDetailsBean> newsList;

    private ApproveDialog popupWindow;

    /**
     * 请求消息列表
     */
    private MomentsNewsListApi newsRequest;
    /**
     * 请求删除消息
     */
    MomentsNewsDeleteApi deleteRequest;
    /**
     * Sent unchanged as the type with every list request.
     */
    private String newsType = "";
    /**
     * Set to true on pull-down and to false before each next-page request.
     */
    boolean hasMore = true;
    /**
     * Zero-based page index: pull-down resets it to 0 and pull-up increments it before requesting.
     */
    private int page = 0;
    private int pageSize = 20;
    private int[] itemLayoutIds;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.communication_moments_news_list_activity);
        new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle("消息")
                .setRightText(R.string.clear_all).setRightClickListener(this).build();
    }

    @Override
    protected void initViews() {
        newsRefreshView = (PullToRefreshRecyclerView) findViewById(R.id.moment_new_rv);
        // Both pull-down (reload) and pull-up (next page) are enabled.
        newsRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        newsRefreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        newsRefreshView.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, 1, 2, R.color.app_background));
        newsList = new ArrayList<MomentsNewsDetailsBean>();
        itemLayoutIds = new int[1];
        itemLayoutIds[0] = R.layout.communication_moments_news_list_item;
        adapter = new MomentsNewsMoreAdapter(this, newsList, this, itemLayoutIds);
        newsRefreshView.getRefreshableView().setAdapter(adapter);
        newsRefreshView.setOnRefreshListener(this);
        // Long presses are caught by a touch listener on the RecyclerView rather than through the
        // adapter.
        newsRefreshView.getRefreshableView().addOnItemTouchListener(new NewsMoreLongClickListener(this, newsRefreshView.getRefreshableView()));
    }

    @Override
    protected void initData() {
        // Both requests exist before the first fetch. showPopupMenu runs after it, so popupWindow
        // is set before onClick can use it.
        newsRequest = new MomentsNewsListApi(new NewsMoreLoadCallback(this));
        deleteRequest = new MomentsNewsDeleteApi(new NewsMoreDeletedCallback(this));
        newsRequest.requestNews(newsType, page, pageSize);
        showPopupMenu();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.right_tv:
                // The clear-all popup opens only when the adapter holds data; otherwise a toast
                // says there is nothing left to clear.
                if (adapter.getDataCount() > 0) {
                    popupWindow.show(v);
                } else {
                    ToastUtils.show(this, "没有待清空的消息了");
                }
                break;
            case R.id.popup_take_phone:
                popupWindow.dismiss();
                // Closes the popup and sends deleteNews with null; the result reaches
                // NewsMoreDeletedCallback.
                deleteRequest.deleteNews(null);
                break;
            case R.id.popup_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Reuses the oa_popup_take_photo layout: its take-photo button becomes "clear all messages",
     * the local-photo button is hidden and both remaining buttons report to onClick.
     */
    private void showPopupMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.oa_popup_take_photo,
                null);
        TextView popupTakePhone = (TextView) contentView.findViewById(R.id.popup_take_phone);
        popupTakePhone.setText("清空所有消息");
        TextView popupCancel = (TextView) contentView.findViewById(R.id.popup_cancel);
        popupCancel.setText("取消");
        contentView.findViewById(R.id.popup_local_phone).setVisibility(View.GONE);
        contentView.findViewById(R.id.popup_take_phone).setOnClickListener(this);
        contentView.findViewById(R.id.popup_cancel).setOnClickListener(this);
        popupWindow = new ApproveDialog(this, contentView);
    }

    @Override
    public void onItemClick(View v, int position, Object item) {
        MomentsNewsDetailsBean bean = (MomentsNewsDetailsBean) item;
        Intent intent = new Intent(this, CommunicationMomentsNewsDetailActivity.class);
        intent.putExtra("extra:moments_detail_id", bean.getMid());
        intent.putExtra("extra:moments_detail_member_id", bean.getMid_member_id());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 刷新的时候，将数据清空
        page = 0;
        hasMore = true;
        newsRequest.requestNews(newsType, page, pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (adapter.getDataList() != null) {
            // Stops paging when fewer rows are held than the pages requested so far would fill.
            // For example, with 25 rows and page 1, 25 < 20 fails, so page 2 is requested. With
            // page 2 the test is 25 < 40 and the toast shows.
            if (adapter.getDataCount() < (page * pageSize)) {
                // No request will finish this refresh, so the pull indicator is ended here.
                newsRefreshView.onRefreshComplete();
                ToastUtils.show(this, "没有更多数据了");
                return;
            }
        }
        hasMore = false;
        // The page is advanced before the request, so the request asks for the next page.
        page++;
        newsRequest.requestNews(newsType, page, pageSize);
    }

    /**
     * Binds one row per bean; the stored listener is not used in bindData, which gives each row
     * its own NewsMoreItemClickListener.
     */
    class MomentsNewsMoreAdapter extends BaseRecyclerAdapter<MomentsNewsDetailsBean> {

        ItemClickListener listener;

        /**
         * 构造一个 RecyclerViewAdapter
         *
         * @param context    环境
         * @param list       数据列表
         * @param multiItems 多类型样式
         */
        public MomentsNewsMoreAdapter(Context context, List<MomentsNewsDetailsBean> list, ItemClickListener listener, int... multiItems) {
            super(context, list, multiItems);
            this.listener = listener;
        }

        /**
         * Works through the activity's adapter field, which initViews sets to this instance.
         * isClear true clears the data before adding the list; false only appends it.
         */
        public void updateList(List<MomentsNewsDetailsBean> list, boolean isClear) {
            if (isClear) {
                adapter.clear();
                adapter.addAll(list);
            } else {
                adapter.addAll(list);
            }
        }
        @Override
        protected  void bindData(ViewHolder holder, int position, MomentsNewsDetailsBean momentsNewsDetailsBean) {
            // Null beans leave the row as it was bound before.
            if (momentsNewsDetailsBean != null) {
                holder.setImageUrl(R.id.head_iv, momentsNewsDetailsBean.getAvatar());
                holder.setText(R.id.name_tv, momentsNewsDetailsBean.getNickname());
                holder.setText(R.id.content, momentsNewsDetailsBean.getMsg());
                holder.setText(R.id.publish_time, momentsNewsDetailsBean.getTime());
                // 如果有视频
                if (momentsNewsDetailsBean.getMovie() != null && !momentsNewsDetailsBean.getMovie().isEmpty()) {
                    // Video branch: imageView10 is shown only here, and the thumbnail comes from
                    // getMovie_pic().
                    holder.setVisibility(R.id.moment_vedio_layout, View.VISIBLE);
                    holder.setVisibility(R.id.imageView10, View.VISIBLE);
                    holder.setImageUrl(R.id.moment_vedio_iv, momentsNewsDetailsBean.getMovie_pic());
                } else if (momentsNewsDetailsBean.getImages() != null && momentsNewsDetailsBean.getImages() != null && momentsNewsDetailsBean.getImages().size() > 0) {
                    // Image branch, reached when movie is null or empty: the first image is shown
                    // and imageView10 is hidden.
                    holder.setVisibility(R.id.moment_vedio_layout, View.VISIBLE);
                    holder.setVisibility(R.id.imageView10, View.GONE);
                    holder.setImageUrl(R.id.moment_vedio_iv, momentsNewsDetailsBean.getImages().get(0).getImg());
                } else if (momentsNewsDetailsBean.getContent() != null && !momentsNewsDetailsBean.getContent().isEmpty()) {
                    // Text branch, taken only for non-empty content: hides the media block and
                    // shows the text.
                    holder.setVisibility(R.id.moment_vedio_layout, View.GONE);
                    holder.setText(R.id.moment_content_tv, momentsNewsDetailsBean.getContent());
                }
                // A new listener is built on each bind so it carries this row's current position
                // and bean.
                holder.setItemClickListener(new NewsMoreItemClickListener(this, holder, position, momentsNewsDetailsBean));
            }
        }
    }
}
