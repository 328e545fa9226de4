/*
 * Shows a paged, pull-to-refresh list of announcements, loaded 20 at a time through
 * AnnouncementListPresenter. Users with the "extra:permission" flag can also publish and delete
 * announcements. page holds the next page to ask for. A refresh, a reload, or a RESULT_OK return
 * from the release or detail screen (both request 256) resets it to 1, and each non-empty result
 * appends to announcements and raises it by one. Deletions pass through a confirm dialog to
 * AnnouncementDeletePresenter, and an EmptyView shows the empty and error states.
 */
package com.app.dpw.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.adapter.AnnouncementAdapter;
import com.app.dpw.oa.bean.OAAnnouncementListBean;
import com.app.dpw.oa.presenter.AnnouncementDeletePresenter;
import com.app.dpw.oa.presenter.AnnouncementListPresenter;
import com.app.dpw.oa.widget.EmptyView;
import com.app.dpw.utils.CustomDialog;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.dpw.widget.ActionPopup;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * @des 公告
 */
public class AnnouncementActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, AnnouncementDeletePresenter.AnnouncementDeleteView, AnnouncementListPresenter.AnnouncementListView,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {
    private PullToRefreshListView listView; //公告列表
    AnnouncementDeletePresenter deletePresenter;
    private AnnouncementListPresenter listPresenter; //公告列表加载

    private ArrayList<OAAnnouncementListBean.Data> announcements; //公告列表
    private AnnouncementAdapter adapter;
    ActionPopup popupWindow;

    /**
     * Set once from the intent. It adds the "more" title icon and gates long-press deletion.
     */
    private boolean hasPermission = false; //是否有权限发布公告
    /**
     * The next page to request. It starts at 1 and rises only after a non-empty load.
     */
    int page = 1;
    private EmptyView statusView;

    @Override
    protected void initContentView(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.oa_announcement_activity);
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.list);
        listView.getRefreshableView().setOnItemClickListener(this);
        listView.getRefreshableView().setOnItemLongClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
    }

    @Override
    protected void initData() {
        TitleBarBuilder builder = new TitleBarBuilder(this);
        builder.setLeftText(R.string.back)
                .setLeftClickListener(this)
                .setTitle(R.string.announcement)
                .build();

        Intent intent = getIntent();
        if (intent != null) {
            hasPermission = intent.getBooleanExtra("extra:permission", false);
            if (hasPermission) {
                // The builder is built a second time so the right icon and its listener are added
                // to the title bar already built above.
                builder.setRightImage(R.drawable.oa_icon_more)
                        .setRightClickListener(this)
                        .build();
            }
        }

        announcements = new ArrayList<>();
        adapter = new AnnouncementAdapter(this);
        listView.setAdapter(adapter);
        listPresenter = new AnnouncementListPresenter(this);
        deletePresenter = new AnnouncementDeletePresenter(this);
        loadPage(page);

        initPopup();

        statusView = new EmptyView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text:
                // Closes the popup and opens the release screen; a RESULT_OK from there reloads
                // the list from page 1.
                popupWindow.dismissPopup();
                startForResult(AnnouncementReleaseActivity.class, 256);
                break;
            case R.id.left_tv:
                finish();
                break;
            case R.id.right_iv:
                popupWindow.showPopup(v, true, 0, 0);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("extra:id", ((OAAnnouncementListBean.Data) parent.getItemAtPosition(position)).id);
        // Request 256 is shared with the release screen, so any RESULT_OK from the detail screen
        // also reloads the list from page 1.
        startForResult(OAAnnouncementDetailsActivity.class, bundle, 256);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        OAAnnouncementListBean.Data bean = (OAAnnouncementListBean.Data) parent.getItemAtPosition(position);
        if (hasPermission) {
            showDeleteDialog(bean);
        }
        // Returning true consumes the long press even without permission, so it does not also act
        // as a normal item click.
        return true;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts at page 1, and onListLoaded clears the old items when that page
        // arrives.
        page = 1;
        loadPage(page);
    }

    @Override
    public void onLastItemVisible() {
        // Counts the items from pages already fetched, at 20 per page. Page 3 (two pages loaded)
        // gives 40, so a list of 40 items asks for page 3, while a short second page leaving 35
        // items stops further loads.
        int total = (page - 1) * 20;
        if (announcements.size() >= total) {
            loadPage(page);
        }
    }

    /**
     * 加载公告列表
     *
     * @param page
     */
    public void loadPage(int page) {
        // The page size "20" must match the 20 used in onLastItemVisible.
        listPresenter.loadAnnouncements("20", String.valueOf(page));
    }

    @Override
    public void onListLoaded(OAAnnouncementListBean bean) {
        listView.onRefreshComplete();
        // Clearing waits for the response, so the old items stay visible during a refresh.
        if (page == 1 && announcements != null && announcements.size() > 0) {
            announcements.clear();
        }

        // An empty response leaves page unchanged, so a later scroll to the end asks for the same
        // page again.
        if (bean.data != null && bean.data.size() > 0) {
            statusView.setVisible(false);
            announcements.addAll(bean.data);
            page++;
        } else if (announcements.isEmpty()) {
            statusView.setVisible(true).setFirstText("暂无公告");
            statusView
                    .setVisible(true)
                    .setSecondText("请拥有权限者点击右上角发布公告");
            statusView.setVisible(true)
                    .setIconVisible(false);
        }
        // The adapter gets the whole list each time, on a refresh and on an append alike.
        adapter.setDataSource(announcements);
    }

    @Override
    public void onReload() {
        page = 1;
        loadPage(page);
    }

    @Override
    public void onError(String message, int code) {
        listView.onRefreshComplete();
        // The error state shows even when items are already listed. Its button's retry is handled
        // by AnnouncementRetryListener.
        statusView
                .setVisible(true)
                .setFirstText("加载异常,请重新加载")
                .setOnButtonClickListener(new AnnouncementRetryListener(this));
        ToastUtils.show(this, message);
    }

    /**
     * 初始化弹出窗
     */
    private void initPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.oa_popup_announcement, null);
        popupWindow = new ActionPopup(this, view);
        popupWindow.setPopupWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setPopupHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setOnClickListener(this);
        textView.setText("文本公告");
        // Touches on the popup's root view are handled by AnnouncementPopupTouchListener, and the
        // popup fills the whole screen.
        view.setOnTouchListener(new AnnouncementPopupTouchListener(this));
    }

    /**
     * 展示删除的提示框
     */
    private void showDeleteDialog(final OAAnnouncementListBean.Data bean) {
        // This is reached only with permission. The chosen item goes to
        // AnnouncementDeleteConfirmListener for deletion.
        new CustomDialog.AlertDialogBuilder(this)
                .setTitle("提醒")
                .setMessage("是否删除" + bean.title)
                .setPositiveButton("确定", new AnnouncementDeleteConfirmListener(this, bean))
                .setNegativeButton("取消", new AnnouncementDeleteCancelListener(this))
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 256:
                    page = 1;
                    loadPage(page);
                    break;
            }
        }
    }
}
