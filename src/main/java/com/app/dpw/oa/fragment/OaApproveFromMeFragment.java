/*
 * Lists approvals fetched through ApproveApi with status "1" and an empty keyword, in a list that
 * pulls both ways, and opens ApproveDetailsActivity for a tapped row. ApproveApi answers through
 * showApproveList or showLoadError, which end the refresh and update the rows and the EmptyView.
 * The adapter's showPopup callback stores the chosen bean in selectedBean and opens a contact
 * sheet. onClick then starts a phone call through CallPhoneApi, opens the SMS app with a text
 * based on the bean's status, or just closes the sheet. pageIndex is the next page to request:
 * pull-down and reload reset it to 1, and each non-empty page raises it.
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
import com.app.dpw.manager.AccountManager;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.oa.activity.ApproveDetailsActivity;
import com.app.dpw.oa.adapter.ApproveAdapter;
import com.app.dpw.oa.bean.ApproveListBean;
import com.app.dpw.oa.presenter.ApproveApi;
import com.app.dpw.oa.widget.EmptyView;
import com.app.dpw.utils.CustomDialog;
import com.app.dpw.widget.ApproveDialog;
import com.app.library.activity.BaseFragment;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class OaApproveFromMeFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, ApproveAdapter.ApproveAdapterCallback,
        ApproveApi.ApproveApiCallback, PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView listView;

    private ApproveAdapter adapter;
    EmptyView stateView;

    int pageIndex = 1;
    /**
     * status and keyword go unchanged into every list request; nothing in this class assigns them.
     */
    String status = "1";
    String keyword = "";

    ApproveApi approveApi;

    private ApproveDialog dialog;
    private ArrayList<ApproveListBean> approveList;
    private ApproveListBean selectedBean;

    public static OaApproveFromMeFragment newInstance() {

        OaApproveFromMeFragment f = new OaApproveFromMeFragment();
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater,
                     ViewGroup container, Bundle savedInstanceState, String tag) {

        return inflater.inflate(R.layout.oa_approve_type_fragment, container, false);
    }

    @Override
    protected void initViews() {
        //列表
        listView = (PullToRefreshListView) findViewById(R.id.approve_pull_lv);
        // BOTH enables pull-up as well as pull-down; pull-up is how later pages load here, since
        // no last-item listener is set.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setHeaderLabels(null, null, null);
        listView.setFooterLabels(null, null, null);

        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {

        approveList = new ArrayList<ApproveListBean>();
        adapter = new ApproveAdapter(getContext());
        adapter.setCallback(this);
        listView.setAdapter(adapter);
        adapter.setDataSource(approveList);

        // EmptyView is built on getView(), so this needs the fragment's view to exist already.
        stateView = new EmptyView(getView());
        // The dialog's content comes from contactView, whose three items report to onClick in this
        // class.
        dialog = new ApproveDialog(getContext(), contactView(this));

        approveApi = new ApproveApi(this);
        approveApi.loadList(pageIndex, status, keyword);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("extra:bean", (ApproveListBean) parent.getItemAtPosition(position));
        startActivityForResult(ApproveDetailsActivity.class, bundle, 256);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        //下拉刷新
        pageIndex = 1;
        approveApi.loadList(pageIndex, status, keyword);
    }

    /**
     * pageIndex already points at the next page, because showApproveList raises it after each
     * non-empty page.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        //上拉加载
        approveApi.loadList(pageIndex, status, keyword);

    }

    public void reload() {
        pageIndex = 1;
        approveApi.loadList(pageIndex, status, keyword);
    }


    @Override
    public void showApproveList(List<ApproveListBean> list) {

        listView.onRefreshComplete();

        // On page 1 the old rows are cleared before the result is added, so pull-down and reload
        // replace the list.
        if (pageIndex == 1 && approveList != null) {
            approveList.clear();
        }

        if (list != null && list.size() > 0) {

            approveList.addAll(list);
            stateView.setVisible(false);
            // pageIndex moves on only here, so an empty result leaves it pointing at the same
            // page.
            pageIndex++;

        } else if (approveList == null || approveList.size() <= 0) {
            //暂无审批
            stateView.setVisible(true).setFirstText("暂无审批").setOnButtonClickListener(new ApproveFromMeRetryListener(this));
            // The empty state ends up with both texts set and its button hidden.
            stateView.setVisible(true).setSecondText("请点击右上角发起审批");
            stateView.setVisible(true).setButtonVisible(false);
        }

        // The adapter is reset in every case, so a cleared page-1 list shows as empty.
        adapter.setDataSource(approveList);

    }

    @Override
    public void showLoadError(String msg, int code) {

        listView.onRefreshComplete();
        // The error text comes with a reload listener built on this fragment; pageIndex is
        // unchanged, so the next pull asks for the same page again.
        stateView.setVisible(true).setFirstText("加载异常,请重新加载").setOnButtonClickListener(new ApproveFromMeReloadListener(this));
        // the empty state hides the button; a failed load needs it
        stateView.setSecondText("").setButtonVisible(true);
        ToastUtils.show(getContext(), msg);

    }

    @Override
    public void showPopup(ApproveListBean bean) {
        // selectedBean is what the sheet items in onClick act on, and it stays set after the sheet
        // closes.
        selectedBean = bean;
        dialog.show(listView);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.phone_tv:
                // The sheet closes before the checks, so any error toast appears after it is gone.
                dialog.dismiss();
                //拨打电话
                if (selectedBean == null) {
                    ToastUtils.show(getContext(), "电话号码异常,无法拨打");
                    return;
                }
                String phone = selectedBean.phone;
                // An empty or null phone stops here with a toast, before any call request is made.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getContext(), "电话号码异常,无法拨打");
                    return;
                }
                CallPhoneApi callPhoneApi = new CallPhoneApi(new ApproveFromMeCallPhoneCallback(this));
                // The request carries the account token and the number; its answer goes to
                // ApproveFromMeCallPhoneCallback, built on this fragment.
                callPhoneApi.callPhone(AccountManager.getInstance().getToken(), phone);
                break;
            case R.id.sms_tv:
                dialog.dismiss();
                //发送短信息
                if (selectedBean == null) {
                    ToastUtils.show(getContext(), "电话号码异常,无法拨打");
                    return;
                }
                // The number goes into the smsto: URI exactly as stored on the bean.
                String smsPhone = selectedBean.phone;
                //传递过去的电话号码,格式：smsto:电话号码
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + smsPhone));
                //分享的短信内容
                String smsBody = "";
                // This local status shadows the field of the same name. An empty bean status
                // becomes -1, and only 0 to 3 map to a text, so any other number leaves smsBody
                // empty; for example, "2" gives the title followed by the rejected text.
                // Integer.valueOf needs a numeric string here.
                Integer status = Integer.valueOf(TextUtils.isEmpty(selectedBean.status) ? "-1" : selectedBean.status);
                switch (status) {
                    case 0:
                        smsBody = selectedBean.title + "待审批";
                        break;
                    case 1:
                        smsBody = selectedBean.title + "审批已通过";
                        break;
                    case 2:
                        smsBody = selectedBean.title + "审批已拒绝";
                        break;
                    case 3:
                        smsBody = selectedBean.title + "审批已转交";
                        break;
                }
                // sms_body is the Intent extra that the SMS app reads to fill in the message.
                intent.putExtra("sms_body", smsBody);
                startActivity(intent);
                break;
            case R.id.cancel_tv:
                dialog.dismiss();
                break;
        }

    }

    /**
     * Builds a confirm dialog from a CallPhoneBean's title and content. Both buttons get listeners
     * built on this fragment, and the confirm listener also holds the bean.
     */
    void showCallDialog(CallPhoneBean bean) {
        new CustomDialog.AlertDialogBuilder(getContext()).setTitle(bean.title)//标题
                .setMessage(bean.content).setPositiveButton("确定",
                        new ApproveFromMeCallPhoneDialogListener(this, bean))
                .setNegativeButton("取消", new ApproveFromMeDismissListener(this))
                .create().show();
    }

    /** The sheet that calls or messages the applicant: its three items go to the listener. */
    static View contactView(BaseFragment fragment) {
        // Inflated with no parent, because the view is handed to ApproveDialog rather than
        // attached here.
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.approve_dialog, null);
        for (int id : new int[]{R.id.phone_tv, R.id.sms_tv, R.id.cancel_tv}) {
            // The cast requires the fragment to implement View.OnClickListener, or it throws
            // ClassCastException; OaApproveFromMeFragment does implement it.
            view.findViewById(id).setOnClickListener((View.OnClickListener) fragment);
        }
        return view;
    }
}
