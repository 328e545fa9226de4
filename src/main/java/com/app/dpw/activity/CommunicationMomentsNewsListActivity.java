/*
 * Shows the newest moments notifications in a pull-to-refresh RecyclerView, with a header row that
 * opens the full history screen. initContentView builds the title bar, initViews wires the list,
 * adapter, long-press touch listener and header, and initData creates the list and delete requests
 * and then asks for the first page. Load and delete results go to callback objects built with this
 * activity. The title bar's "clear all" button and the popup's buttons all route back into
 * onClick, which needs popupWindow to have been built by showPopupMenu. Pulling down asks for the
 * same page again.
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
public class CommunicationMomentsNewsListActivity extends BaseActivity implements View.OnClickListener,
        ItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    /**
     * Wraps the RecyclerView that getRefreshableView() returns; all list setup goes through that
     * inner view.
     */
    PullToRefreshRecyclerView newsRefreshView;
    MomentsNewsAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so the adapter's data and this field are
     * one list.
     */
    List<MomentsNewsDetailsBean> newsList;

    /**
     * Built only by showPopupMenu; onClick shows and dismisses it, so showPopupMenu has to run
     * before the right title button or the popup buttons are handled.
     */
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
     * Sent unchanged as the type with every list request; page is never changed in this class, so
     * each request asks for page 0 with 20 items.
     */
    private String newsType = "1";
    private int page = 0;
    private int pageSize = 20;
    private int[] itemLayoutIds;

    /**
     * Header text view; its id tv_name is what onClick matches to open the full history screen.
     */
    private TextView earlierMsgView;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.communication_moments_news_list_activity);
        // The back and clear-all texts get this activity as listener, and onClick tells them apart
        // by the ids left_tv and right_tv.
        new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle("消息")
                .setRightText(R.string.clear_all).setRightClickListener(this).build();
    }

    @Override
    protected void initViews() {
        newsRefreshView = (PullToRefreshRecyclerView) findViewById(R.id.moment_new_rv);
        // Only pull-down refresh is enabled, so onPullDownToRefresh is the one refresh callback
        // the user can trigger here.
        newsRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        newsRefreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        newsRefreshView.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, 1, 2, R.color.app_background));
        newsList = new ArrayList<MomentsNewsDetailsBean>();
        itemLayoutIds = new int[1];
        itemLayoutIds[0] = R.layout.communication_moments_news_list_item;
        // Passes this activity as the item click listener and the single row layout as the varargs
        // layout list.
        adapter = new MomentsNewsAdapter(this, newsList, this, itemLayoutIds);

        newsRefreshView.getRefreshableView().setAdapter(adapter);
        newsRefreshView.setOnRefreshListener(this);
        // Long presses are caught by a touch listener on the RecyclerView rather than through the
        // adapter.
        newsRefreshView.getRefreshableView().addOnItemTouchListener(new NewsListLongClickListener(this, newsRefreshView.getRefreshableView()));

        // The header is added after the adapter is attached, and its click comes back to onClick
        // through the listener set below.
        View view = adapter.addHeaderView(R.layout.item_header_footer);
        earlierMsgView = (TextView) view.findViewById(R.id.tv_name);
        earlierMsgView.setText("查看更早的消息...");
        earlierMsgView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both requests are created before the first fetch because requestNews is called on
        // newsRequest right after.
        newsRequest = new MomentsNewsListApi(new NewsListLoadCallbackImpl(this));
        deleteRequest = new MomentsNewsDeleteApi(new NewsListDeletedCallback(this));
        newsRequest.requestNews(newsType, page, pageSize);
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
            // The "clear all" button built in showPopupMenu; it closes the popup and sends
            // deleteNews with null, whose result reaches NewsListDeletedCallback.
            case R.id.popup_take_phone:
                popupWindow.dismiss();
                deleteRequest.deleteNews(null);
                break;
            case R.id.popup_cancel:
                popupWindow.dismiss();
                break;
            // Tapping the header opens the full history screen.
            case R.id.tv_name:
                startActivity(new Intent(this, CommunicationMomentsNewsMoreListActivity.class));
                break;
        }
    }

    /**
     * Reuses the oa_popup_take_photo layout: its take-photo button becomes "clear all messages",
     * the local-photo button is hidden and both remaining buttons report to onClick. Each call
     * builds a new dialog and replaces popupWindow.
     */
    final void showPopupMenu() {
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
        // item must be a MomentsNewsDetailsBean. The detail screen receives its mid and
        // mid_member_id under these two extra keys.
        MomentsNewsDetailsBean bean = (MomentsNewsDetailsBean) item;
        Intent intent = new Intent(this, CommunicationMomentsNewsDetailActivity.class);
        intent.putExtra("extra:moments_detail_id", bean.getMid());
        intent.putExtra("extra:moments_detail_member_id", bean.getMid_member_id());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Since page stays 0, a pull-down re-fetches the first page.
        newsRequest.requestNews(newsType, page, pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    /**
     * Binds one row per bean; the stored listener is not used in bindData, which gives each row
     * its own NewsItemClickListener instead.
     */
    class MomentsNewsAdapter extends BaseRecyclerAdapter<MomentsNewsDetailsBean> {

        ItemClickListener listener;

        /**
         * 构造一个 RecyclerViewAdapter
         *
         * @param context    环境
         * @param list       数据列表
         * @param multiItems 多类型样式
         */
        public MomentsNewsAdapter(Context context, List<MomentsNewsDetailsBean> list, ItemClickListener listener, int... multiItems) {
            super(context, list, multiItems);
            this.listener = listener;
        }

        @Override
        protected void bindData(ViewHolder holder, int position, MomentsNewsDetailsBean momentsNewsDetailsBean) {
            // Null beans leave the row as it was bound before.
            if (momentsNewsDetailsBean != null) {
                holder.setImageUrl(R.id.head_iv, momentsNewsDetailsBean.getAvatar());
                holder.setText(R.id.name_tv, momentsNewsDetailsBean.getNickname());
                holder.setText(R.id.content, momentsNewsDetailsBean.getMsg());
                holder.setText(R.id.publish_time, momentsNewsDetailsBean.getTime());
                // A row shows the moment's picture or its content, never what a recycled row held.
                holder.setText(R.id.moment_content_tv, "");
                // 如果有视频
                if (momentsNewsDetailsBean.getMovie() != null && !momentsNewsDetailsBean.getMovie().isEmpty()) {
                    // Video branch: imageView10 is shown only here, and the thumbnail comes from
                    // getMovie_pic().
                    holder.setVisibility(R.id.moment_vedio_layout, View.VISIBLE);
                    holder.setVisibility(R.id.imageView10, View.VISIBLE);
                    holder.setImageUrl(R.id.moment_vedio_iv, momentsNewsDetailsBean.getMovie_pic());
                } else if (momentsNewsDetailsBean.getImages() != null && momentsNewsDetailsBean.getImages() != null && momentsNewsDetailsBean.getImages().size() > 0) {
                    holder.setVisibility(R.id.moment_vedio_layout, View.VISIBLE);
                    holder.setVisibility(R.id.imageView10, View.GONE);
                    holder.setImageUrl(R.id.moment_vedio_iv, momentsNewsDetailsBean.getImages().get(0).getImg());
                } else {
                    // Text-only branch hides the media block and fills moment_content_tv with the
                    // moment's content.
                    holder.setVisibility(R.id.moment_vedio_layout, View.GONE);
                    holder.setText(R.id.moment_content_tv, momentsNewsDetailsBean.getContent());
                }
                // A new listener is built on each bind so it carries this row's current position
                // and bean.
                holder.setItemClickListener(new NewsItemClickListener(this, holder, position, momentsNewsDetailsBean));
            }
        }
    }
}
