/*
 * Lists the user's groups in a ListView fed by GroupListApi through GroupListCallback. Tapping a
 * row starts a RongIM group chat, and the right title button opens group creation. Action events
 * 55, 56, 67 and 69 each reload the list.
 */
package com.app.dpw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.adapter.GroupListAdapter;
import com.app.dpw.api.GroupListApi;
import com.app.dpw.bean.Group;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;

import io.rong.imkit.RongIM;

/**
 * 即时通讯 - 群列表 View
 */
public class CommunicationMyGroupActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    ListView groupListView;

    /**
     * 请求群列表
     */
    private GroupListApi groupRequest;

    GroupListAdapter groupAdapter;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.communication_my_group_activity);
    }

    @Override
    protected void initViews() {
        groupListView = (ListView) findViewById(R.id.list_view);

        groupAdapter = new GroupListAdapter(this);
        groupListView.setAdapter(groupAdapter);
        // Row taps come to onItemClick, which reads the tapped Group from the parent view.
        groupListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The title bar is built in initData. Its back image and "new group" text both report to
        // onClick, matched by left_iv and right_tv.
        new TitleBarBuilder(this).setTitle("我的群组").setLeftImage(R.drawable.nearby_back_ic).setLeftClickListener(this).setRightText("新建群组").setRightClickListener(this).build();

        groupRequest = new GroupListApi(new GroupListCallback(this));
        // Only the request is sent here; the adapter is filled by the callback.
        groupRequest.requestGroups();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list item must be a Group; its group_id and group_name are passed to RongIM.
        Group group = (Group) parent.getItemAtPosition(position);
        // 启动群聊界面
        RongIM.getInstance().startGroupChat(this, group.group_id, group.group_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.right_tv:
                Intent intent = new Intent(this, CommuAddGroupChatActivity.class);
                // Flags the creation screen that a new group is being made rather than members
                // being added.
                intent.putExtra("extra:is_new_group", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActionEvent(int what) {
        // The base class handles the event first; any other code leaves the list unchanged.
        super.onActionEvent(what);
        // 群组变动的事件，重新请求群列表
        switch (what) {
            case 55:
                groupRequest.requestGroups();
                break;
            case 56:
                groupRequest.requestGroups();
                break;
            case 67:
                groupRequest.requestGroups();
                break;
            case 69:
                groupRequest.requestGroups();
                break;
        }
    }
}
