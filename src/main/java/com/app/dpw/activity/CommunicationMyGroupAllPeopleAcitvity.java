/*
 * Shows the members of the group whose id arrives in the intent, in a pull-to-refresh list with a
 * search box. CommunicationUserApi loads members into GroupMemberListCallback, and pulling down
 * repeats that request. When the intent sets the transfer flag, tapping a member asks to confirm
 * handing the group to them. Otherwise the tap opens a friend or stranger profile.
 * GroupMemberAdapter draws each row, gives each row its own click listener and supplies a search
 * filter.
 */
package com.app.dpw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.api.CommunicationUserApi;
import com.app.dpw.api.GroupTransferApi;
import com.app.dpw.bean.CommunicationUser;
import com.app.dpw.utils.CustomDialog;
import com.app.dpw.utils.IconCenterEditText;
import com.app.dpw.utils.NameUtils;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.dpw.widget.ViewHolderUtil;
import com.app.library.activity.BaseActivity;
import com.app.library.adapter.BaseListAdapter;
import com.app.library.utils.ImageLoaderHelper;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群内所有人
 */
public class CommunicationMyGroupAllPeopleAcitvity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private IconCenterEditText searchEditText;

    PullToRefreshListView memberListView;

    GroupMemberAdapter adapter;

    private CommunicationUserApi memberRequest;

    TitleBarBuilder titleBar;

    String groupId;

    List<CommunicationUser> members = new ArrayList<CommunicationUser>();

    /**
     * 请求群转让操作
     */
    GroupTransferApi transferRequest;

    CommunicationUser selectedUser;

    /**
     * Read from the "extra:group_transfer" intent extra in initData; false when the extra is
     * absent.
     */
    boolean isTransfer = false;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.activity_group_all_peole);

        titleBar = new TitleBarBuilder(this);
        // The title bar is kept in a field; only its back image reports to onClick, as left_iv.
        titleBar.setTitle("群成员").setLeftImage(R.drawable.nearby_back_ic).setLeftClickListener(this).build();
    }

    @Override
    protected void initViews() {
        searchEditText = (IconCenterEditText) findViewById(R.id.search_et);
        memberListView = (PullToRefreshListView) findViewById(R.id.group_all_people_lv);
        adapter = new GroupMemberAdapter(this);
        // Only pull-down is enabled, and onRefresh re-requests the member list.
        memberListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        memberListView.setOnRefreshListener(this);
        memberListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // If the extra is absent, groupId is null and is passed to every member request as it is.
        groupId = getIntent().getStringExtra("extra:group_id");
        isTransfer = getIntent().getBooleanExtra("extra:group_transfer", false);

        memberRequest = new CommunicationUserApi(new GroupMemberListCallback(this));
        memberRequest.requestMembers(groupId);
        // The search watcher is attached after the first load is sent, so typing filters whatever
        // the adapter holds at that moment.
        searchEditText.addTextChangedListener(new MemberSearchWatcher(this));
        // The transfer request is created here, before any tap can reach showTransferDialog.
        transferRequest = new GroupTransferApi(new GroupTransferResultCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        memberRequest.requestMembers(groupId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommunicationUser user = (CommunicationUser) parent.getItemAtPosition(position);
        // A null item is ignored.
        if (user != null) {
            if (isTransfer) {
                // 群转让
                showTransferDialog(user);
            } else {
                Intent intent;
                // 判断群成员是不是好友
                if (user.getFriend()) {
                    intent = new Intent(this, RongPersonDetailActivity.class);
                } else {
                    intent = new Intent(this, RongStrangerPersonDetailActivity.class);
                }
                intent.putExtra("extra:member_id", user.getId());
                startActivity(intent);
            }
        }
    }

    /**
     * The dialog can only be closed through its buttons. "Confirm" hands the user to
     * GroupOwnerTransferConfirmListener, and "cancel" goes to GroupDismissDialogListener.
     */
    void showTransferDialog(CommunicationUser user) {
        new CustomDialog.AlertDialogBuilder(this)
                .setCancelable(false)
                .setTitle("群转让")
                .setMessage("是否转让群给" + user.getNickname())
                .setPositiveButton("确定", new GroupOwnerTransferConfirmListener(this, user))
                .setNegativeButton("取消", new GroupDismissDialogListener(this)).create()
                .show();
    }

    /**
     * Row adapter for members; rows are looked up through ViewHolderUtil instead of a holder
     * class.
     */
    class GroupMemberAdapter extends BaseListAdapter<CommunicationUser> {

        /**
         * Gives the nested listener and filter classes a reference to the enclosing activity.
         */
        final CommunicationMyGroupAllPeopleAcitvity activity = CommunicationMyGroupAllPeopleAcitvity.this;

        private ImageLoaderHelper imageLoader = new ImageLoaderHelper(
                context);

        public GroupMemberAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row layout is inflated only when no recycled view is passed in.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.communication_my_group_item,
                        null);
            }
            ImageView headIv = (ImageView) ViewHolderUtil.get(convertView,
                    R.id.group_people_item_avatar_iv);
            TextView nickName = (TextView) ViewHolderUtil.get(convertView,
                    R.id.group_people_item_nick);
            CommunicationUser bean = getItem(position);
            // The default head is set before loading so a recycled row doesn't keep the previous
            // member's avatar while the new one loads.
            headIv.setImageResource(R.drawable.com_default_head_ic);
            imageLoader.display(bean.getHeadUrl(), headIv, null, false, true);
            // The shown name comes from NameUtils.getShowName, given the user name and the
            // nickname.
            nickName.setText(NameUtils.getShowName(bean.getUserName(),
                    bean.getNickname()));
            // Each bind sets a new row click listener that carries this row's bean.
            convertView.setOnClickListener(new GroupMemberClickListener(this, bean));
            return convertView;
        }

        public Filter getSearchFilter() {
            // A new filter bound to this adapter is returned on every call.
            return new GroupMemberFilter(this);
        }
    }
}
