/*
 * Shows a pull-to-refresh list of approval items that ApproveApi loads page by page with type "2"
 * and status "1", and opens ApproveDetailsActivity for a tapped row. initViews sets up the list
 * view. initData creates the adapter, EmptyView and ApproveDialog and then requests page 1, and
 * ApproveApi replies through showApproveList or showLoadError. The shared pageNo tells
 * showApproveList whether to clear the rows or add to them. An item passed to showPopup is kept
 * for onClick, which requests a call through CallPhoneApi, opens a prefilled SMS, or closes the
 * dialog.
 */
package com.app.dpw.oa.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.app.dpw.R;
import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.oa.adapter.ApproveAdapter;
import com.app.dpw.oa.activity.ApproveDetailsActivity;
import com.app.dpw.oa.presenter.ApproveApi;
import com.app.dpw.oa.bean.ApproveListBean;
import com.app.dpw.oa.widget.EmptyView;
import com.app.dpw.utils.CustomDialog.AlertDialogBuilder;
import com.app.dpw.widget.ApproveDialog;
import com.app.library.activity.BaseFragment;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已处理的：已通过的
 */
@SuppressLint("ValidFragment")
public class OaApprovePassFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ApproveAdapter.ApproveAdapterCallback, ApproveApi.ApproveApiCallback, PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView approveListView;
    /**
     * Page to ask for next. It starts at 1, grows by one after each non-empty result, and returns
     * to 1 on pull-down or reload.
     */
    int pageNo = 1;
    String approveType = "2"; //2待我审批的：需要我审批的  3抄送给我的，知悉
    String approveStatus = "1"; //审批状态 0待审批，1已通过，2已拒绝，3已转交
    EmptyView statusView;
    ApproveApi approvePresenter;

    private ApproveAdapter adapter;
    private ArrayList<ApproveListBean> approveList;
    private ApproveDialog popupDialog;
    /**
     * Holds the item given to the latest showPopup, for onClick's phone and SMS cases.
     */
    private ApproveListBean selectedApprove;

    public OaApprovePassFragment() {
    }


    public static OaApprovePassFragment newInstance() {
        OaApprovePassFragment fragment = new OaApprovePassFragment();
        // An empty Bundle; no argument is read in this class.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
        return inflater.inflate(R.layout.oa_approve_type_fragment, container, false);
    }

    @Override
    protected void initViews() {
        approveListView = (PullToRefreshListView) findViewById(R.id.approve_pull_lv);
        // BOTH gives the list a pull-down, handled by onPullDownToRefresh, and a pull-up, handled
        // by onPullUpToRefresh.
        approveListView.setMode(PullToRefreshBase.Mode.BOTH);
        approveListView.setHeaderLabels(null, null, null);
        approveListView.setFooterLabels(null, null, null);
        approveListView.setOnRefreshListener(this);
        approveListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        approveList = new ArrayList<>();
        adapter = new ApproveAdapter(getContext());
        adapter.setCallback(this);
        approveListView.setAdapter(adapter);
        // The same approveList object is handed over again after every load; it is never replaced.
        adapter.setDataSource(approveList);

        // Needs the root view from onCreateContentView, since the EmptyView is built on it.
        statusView = new EmptyView(getView());
        popupDialog = new ApproveDialog(getContext(), OaApproveFromMeFragment.contactView(this));

        approvePresenter = new ApproveApi(this);
        // Placed after the setup because showApproveList uses the adapter, approveList and
        // statusView.
        approvePresenter.loadList(pageNo, approveType, approveStatus);
    }


    @Override //click ListView item
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The tapped bean is passed to ApproveDetailsActivity under "extra:bean" with request code
        // 256.
        bundle.putParcelable("extra:bean", (ApproveListBean)parent.getItemAtPosition(position));
        startActivityForResult(ApproveDetailsActivity.class, bundle,256);
    }

    @Override //下拉刷新重置页面
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        // With pageNo at 1, the next result clears the old rows before the new first page is
        // added.
        pageNo = 1;
        approvePresenter.loadList(pageNo, approveType, approveStatus);
    }

    @Override //上拉加载数据
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        // Requests the page following the last non-empty one. An empty answer changes neither
        // pageNo nor the rows.
        approvePresenter.loadList(pageNo, approveType, approveStatus);
    }

    //刷新页面
    public void reload(){
        // Resets like pull-down, for callers other than the list gestures.
        pageNo = 1;
        approvePresenter.loadList(pageNo, approveType, approveStatus);
    }

    @Override
    public void showApproveList(List<ApproveListBean> list) {
        // Done before the branches so the spinner ends whether or not rows arrived.
        approveListView.onRefreshComplete();

        // On page 1 the list is replaced, on later pages it grows. Example: two pages loaded means
        // pageNo 3; a pull-down sets 1, this clears, page 1 is added, and pageNo becomes 2.
        if (pageNo == 1 && approveList != null) {
            approveList.clear();
        }
        if (list != null && list.size() > 0) {
            approveList.addAll(list);
            statusView.setVisible(false); //show items
            pageNo++;
        } else if (approveList == null || approveList.size() <= 0) {
            statusView.setVisible(true).setFirstText("暂无审批").setOnButtonClickListener(new OaApprovePassRetryListener(this));
            statusView.setVisible(true).setIconVisible(false);
        }
        adapter.setDataSource(approveList);
    }

    @Override
    public void showLoadError(String error, int flag) {
        approveListView.onRefreshComplete(); // 加载完成后调用的方法
        // Errors leave pageNo and the rows as they were, so retrying fetches the same page.
        // OaApprovePassReloadListener becomes the button listener.
        statusView.setVisible(true).setFirstText("加载异常,请重新加载").setOnButtonClickListener(new OaApprovePassReloadListener(this));
        ToastUtils.show(getContext(), error);
    }


    @Override
    public void showPopup(final ApproveListBean approve) {
        // Replaced on every popup and never reset here.
        selectedApprove = approve;
        popupDialog.show(approveListView);
    }

    @Override
    public void onClick(View v) {
        // Each handled case first dismisses popupDialog. Ids other than the three listed do
        // nothing.
        switch (v.getId()) {
            //拨打电话
            case R.id.phone_tv:
                popupDialog.dismiss();
                if (selectedApprove == null) {
                    ToastUtils.show(getContext(), "电话号码异常,无法拨打");
                    return;
                }
                String phone = selectedApprove.phone;
                // Stops with a toast on a null or empty number, before CallPhoneApi is created.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getContext(), "电话号码异常,无法拨打");
                    return;
                }
                CallPhoneApi api = new CallPhoneApi(new OaApprovePassCallPhoneCallback(this));
                // The server places the call, or answers the step that comes first (showCallDialog).
                api.callPhone(AccountManager.getInstance().getToken(), phone);
                break;
            //发短信
            case R.id.sms_tv:
                popupDialog.dismiss();
                if (selectedApprove == null) {
                    ToastUtils.show(getContext(), "电话号码异常,无法拨打");
                    return;
                }
                String smsTo = selectedApprove.phone;
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + smsTo));
                // An empty status is read as -1, which hits no case, so the body stays "".
                // Example: status "1" with title "C" gives "C审批已通过".
                Integer state = Integer.valueOf(TextUtils.isEmpty(selectedApprove.status) ? "-1" : selectedApprove.status);
                String content = "";
                switch (state) {
                    case 0: //待处理
                        content = selectedApprove.title + "待审批";
                        break;
                    case 1: //已通过
                        content = selectedApprove.title + "审批已通过";
                        break;
                    case 2: //已拒绝
                        content = selectedApprove.title + "审批已拒绝";
                        break;
                    case 3:
                        content = selectedApprove.title + "审批已转交";
                        break;
                }
                intent.putExtra("sms_body", content);
                startActivity(intent);

                break;
            case R.id.cancel_tv:
                popupDialog.dismiss();

                break;
        }

    }


    /**
     * Opens a confirm dialog using the CallPhoneBean's title and content. OK passes the bean to
     * OaApprovePassIdentifyListener, and cancel goes to OaApprovePassDismissListener.
     */
    void showCallDialog(CallPhoneBean bean) {
        new AlertDialogBuilder(getContext())
                .setTitle(bean.title)
                .setMessage(bean.content)
                .setPositiveButton("确定", new OaApprovePassIdentifyListener(this, bean))
                .setNegativeButton("取消", new OaApprovePassDismissListener(this))
                .create()
                .show();
    }


}
