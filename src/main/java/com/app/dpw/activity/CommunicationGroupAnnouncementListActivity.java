/*
 * Lists a group's announcements in a pull-to-refresh list and opens the detail screen for a tapped
 * item. initData reads the group id, member id and membership flag, shows the release button only
 * to members and requests page 0 through GroupAnnouncementListRequest, whose callback holds this
 * activity. The release button opens CommunicationReleaseAnnouActivity for a result under request
 * code 144. An OK result for that code calls refresh, which clears the list and asks for page 0
 * again.
 */
package com.app.dpw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.adapter.GroupAnnouncementAdapter;
import com.app.dpw.request.GroupAnnouncementListRequest;
import com.app.dpw.bean.GroupAnnouncementBean;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ListUtils;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群公告列表
 */
public class CommunicationGroupAnnouncementListActivity extends
		BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener,
		PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	PullToRefreshListView listView;
	GroupAnnouncementAdapter adapter;
	protected List<GroupAnnouncementBean> announcements;
	private GroupAnnouncementListRequest loader;
	private String groupId;
	/**
	 * refresh runs only while this is true and sets it false itself.
	 */
	boolean canRefresh = true;
	int page = 0;
	private boolean isMember;
	private TextView releaseButton;
	private String memberId;

	@Override
	protected void initContentView(Bundle savedInstanceState, String extra) {
		setContentView(R.layout.group_announcement_list_activity);
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.group_broadcast_listview);
		releaseButton = (TextView) findViewById(R.id.release_tv);

		releaseButton.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnLastItemVisibleListener(this);
	}

	@Override
	protected void initData() {
		groupId = getIntent().getStringExtra("extra:group_id");
		memberId = getIntent().getStringExtra("extra:member_id");
		isMember = getIntent().getBooleanExtra("extra:is_member", false);
		if (isMember) {
			releaseButton.setVisibility(View.VISIBLE);
		} else {
			releaseButton.setVisibility(View.GONE);
		}
		announcements = new ArrayList<GroupAnnouncementBean>();
		adapter = new GroupAnnouncementAdapter(this);
		listView.setAdapter(adapter);
		loader = new GroupAnnouncementListRequest(
				new GroupAnnouncementListCallback(this));
		loader.request(groupId, memberId, page);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.release_tv :
				intent = new Intent();
				intent.putExtra("extra:group_id", groupId);
				intent.setClass(this,
						CommunicationReleaseAnnouActivity.class);
				// 144 is the request code that onActivityResult matches to reload the list after a
				// release.
				this.startActivityForResult(intent, 144);
				break;
	
			default :
				break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refresh();
	}

	@Override
	public void onLastItemVisible() {
		loader.request(groupId, memberId, page);
	}

	private void refresh() {
		if (canRefresh) {
			canRefresh = false;
			page = 0;
			// Old rows are dropped before page 0 is requested, so the reload replaces them.
			if (!ListUtils.isEmpty(announcements)) {
				announcements.clear();
			}
			loader.request(groupId, memberId, page);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GroupAnnouncementBean item = (GroupAnnouncementBean) parent
				.getItemAtPosition(position);
		// Items with no bean or an empty id open nothing. Otherwise only the id is passed to the
		// detail screen.
		if (null != item && !TextUtils.isEmpty(item.id)) {
			// start detail activity
			Intent intent = new Intent();
			intent.putExtra("extra:announ_id", item.id);
			intent.setClass(this, CommunicationAnnouDetailActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only RESULT_OK with request code 144 reloads. Cancelled or other results leave the list
		// unchanged.
		switch (resultCode) {
			case RESULT_OK :
				switch (requestCode) {
					case 144 :
						refresh();
						break;
	
					default :
						break;
				}
				break;
			default :
				break;
		}
	}
}
