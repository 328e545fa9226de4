/*
 * Settings screen for one group chat. initData reads the group id and name from the intent and
 * builds the member, delete, disband and quit API objects, whose callbacks report back to this
 * activity. It then loads the members and asks the chat client for the pin and notification state.
 * Clicks open sub-screens or change chat-client settings directly. Results from the rename screen
 * (request 257) update the name, and other results reload the members. showMembers decides
 * ownership, which drives the adapter's extra "-" cell and whether the transfer row is shown.
 */
package com.app.dpw.activity;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.api.CommunicationUserApi;
import com.app.dpw.api.DeleteMembersApi;
import com.app.dpw.api.DisbandGroupApi;
import com.app.dpw.api.QuitGroupApi;
import com.app.dpw.bean.CommunicationUser;
import com.app.dpw.utils.CustomDialog;
import com.app.dpw.utils.NameUtils;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.adapter.BaseListAdapter;
import com.app.library.utils.ImageLoaderHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * 群聊信息: the group's members (add, and for the owner delete), its name, announcement and
 * transfer, pin to top, do not disturb, clear the history, and disband (owner) or quit.
 */
public class GroupSettingActivity extends BaseActivity implements View.OnClickListener {
	String groupId, groupName;
	ArrayList<CommunicationUser> members = new ArrayList<CommunicationUser>();
	List<CommunicationUser> removedMembers;
	int memberCount;
	String ownerId;
	/**
	 * isOwner is set in showMembers and read by the adapter's count and cells and by the
	 * disband-or-quit dialog text.
	 */
	boolean isOwner, isTop, isDoNotDisturb;

	TitleBarBuilder titleBar;
	TextView allMembersText, exitButton, nameText;
	CompoundButton topSwitch, notifySwitch;
	GroupMemberAdapter memberAdapter;

	private CommunicationUserApi membersApi;
	DeleteMembersApi deleteMembersApi;
	DisbandGroupApi disbandApi;
	QuitGroupApi quitApi;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.group_setting_activity);
	}

	@Override
	protected void initViews() {
		titleBar = new TitleBarBuilder(this);
		titleBar.setLeftImage(R.drawable.nearby_back_ic).setLeftClickListener(this).setTitle("聊天信息").build();
		allMembersText = (TextView) findViewById(R.id.all_members_tv);
		exitButton = (TextView) findViewById(R.id.exit_btn);
		nameText = (TextView) findViewById(R.id.group_name_tv);
		topSwitch = (CompoundButton) findViewById(R.id.top_switch);
		notifySwitch = (CompoundButton) findViewById(R.id.notify_switch);
		GridView grid = (GridView) findViewById(R.id.gridView);
		memberAdapter = new GroupMemberAdapter();
		grid.setAdapter(memberAdapter);
		grid.setOnTouchListener(new ExitEditModeTouchListener(this));
		// One loop makes this activity the click listener of each listed row and switch; the title
		// bar's back image gets it through setLeftClickListener.
		for (int id : new int[] { R.id.all_members_tv, R.id.group_name_tv, R.id.group_announcement_tv,
				R.id.announcements_tv, R.id.group_transfer_tv, R.id.top_switch, R.id.notify_switch, R.id.clear_messages_tv }) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void initData() {
		groupId = getIntent().getStringExtra("extra:group_id");
		groupName = getIntent().getStringExtra("extra:group_name");
		nameText.setText(groupName);
		// The API objects exist before the first request so their callbacks can receive results;
		// membersApi is kept because onActivityResult reloads through it.
		membersApi = new CommunicationUserApi(new MembersLoadCallback(this));
		deleteMembersApi = new DeleteMembersApi(new DeleteMembersCallback(this));
		disbandApi = new DisbandGroupApi(new DisbandGroupCallback(this));
		quitApi = new QuitGroupApi(new QuitGroupCallback(this));
		membersApi.requestMembers(groupId);
		// The pin and do-not-disturb states arrive asynchronously from the chat client through
		// ConversationTopCallback and NotificationStatusCallback.
		RongIM.getInstance().getRongIMClient().getConversation(Conversation.ConversationType.GROUP, groupId,
				new ConversationTopCallback(this));
		RongIM.getInstance().getRongIMClient().getConversationNotificationStatus(Conversation.ConversationType.GROUP,
				groupId, new NotificationStatusCallback(this));
	}

	void showMembers(List<CommunicationUser> list) {
		// Ownership is computed before the adapter gets the list, since the adapter's getCount
		// reads isOwner.
		isOwner = isOwnerOf(list);
		memberAdapter.setDataSource(list);
		findViewById(R.id.group_transfer_tv).setVisibility(isOwner ? View.VISIBLE : View.GONE);
	}

	/**
	 * Returns whether the signed-in user is the first member whose status is "3". The loop stops
	 * at that member, so an empty list, or one without such a member, gives false.
	 */
	private boolean isOwnerOf(List<CommunicationUser> list) {
		for (CommunicationUser user : list) {
			if ("3".equals(user.getStatus())) {
				return user.getId().equals(com.app.dpw.manager.AccountManager.getInstance().getUserId());
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.left_iv:
			finish();
			break;
		// Both rows open the all-members screen, and extra:group_transfer tells it which row
		// opened it. Request 258 makes any RESULT_OK reload the members.
		case R.id.all_members_tv:
		case R.id.group_transfer_tv:
			intent = new Intent(this, CommunicationMyGroupAllPeopleAcitvity.class);
			intent.putExtra("extra:group_id", groupId);
			intent.putExtra("extra:group_transfer", v.getId() == R.id.group_transfer_tv);
			startActivityForResult(intent, 258);
			break;
		case R.id.group_name_tv:
			intent = new Intent(this, CommunicationModifyGroupNameActivity.class);
			intent.putExtra("extra:group_id", groupId);
			intent.putExtra("extra:group_name", groupName);
			// Request 257 tells onActivityResult to take the new name from this screen's result.
			startActivityForResult(intent, 257);
			break;
		case R.id.group_announcement_tv:
			intent = new Intent(this, CommunicationGroupAnnouncementActivity.class);
			intent.putExtra("extra:group_id", groupId);
			intent.putExtra("extra:member_id", ownerId);
			intent.putExtra("extra:is_member", true);
			startActivity(intent);
			break;
		case R.id.announcements_tv:
			intent = new Intent(this, CommunicationGroupAnnouncementListActivity.class);
			intent.putExtra("extra:group_id", groupId);
			intent.putExtra("extra:is_member", true);
			startActivity(intent);
			break;
		case R.id.top_switch:
			// The switch has already toggled when the click arrives, so its checked state is the
			// wanted pin state.
			isTop = topSwitch.isChecked();
			RongIM.getInstance().getRongIMClient().setConversationToTop(Conversation.ConversationType.GROUP, groupId, isTop);
			break;
		case R.id.notify_switch:
			// Checked means do not disturb and unchecked means notify; NotificationSetCallback
			// hears the outcome.
			RongIM.getInstance().getRongIMClient().setConversationNotificationStatus(Conversation.ConversationType.GROUP,
					groupId, notifySwitch.isChecked() ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
							: Conversation.ConversationNotificationStatus.NOTIFY, new NotificationSetCallback(this));
			break;
		case R.id.clear_messages_tv:
			new CustomDialog.AlertDialogBuilder(this).setMessage("确定清空聊天记录吗？")
					.setPositiveButton("确定", new ClearMessagesListener(this))
					.setNegativeButton("取消", new ClearMessagesCancelListener(this)).create().show();
			break;
		case R.id.rl_release_group:
			// The owner is asked to disband and anyone else to delete and quit;
			// DisbandOrQuitClickListener handles the confirm.
			new CustomDialog.AlertDialogBuilder(this).setMessage(isOwner ? "确定解散该群组吗？" : "确定删除并退出该群组吗？")
					.setPositiveButton("确定", new DisbandOrQuitClickListener(this))
					.setNegativeButton("取消", new DisbandOrQuitCancelListener(this)).create().show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// A 257 result without data falls to the else branch and reloads the members, as does any
		// other request code such as 258.
		if (requestCode == 257 && data != null) {
			groupName = data.getStringExtra("extra:group_name");
			nameText.setText(groupName);
		} else {
			membersApi.requestMembers(groupId);
		}
	}

	/** The members' grid, then "+" (add members) and, for the owner, "-" (delete mode). */
	class GroupMemberAdapter extends BaseListAdapter<CommunicationUser> {
		final GroupSettingActivity activity = GroupSettingActivity.this;
		/**
		 * Read in getView: when true, member names get a "× " prefix.
		 */
		boolean editMode;
		private final ImageLoaderHelper images = new ImageLoaderHelper(GroupSettingActivity.this);

		GroupMemberAdapter() {
			super(GroupSettingActivity.this);
		}

		@Override
		public int getCount() {
			// One extra cell for "+" and, for the owner, a second for "-". For example, 5 members
			// give 6 cells, or 7 for the owner.
			return super.getCount() + (isOwner ? 2 : 1);
		}

		@Override
		public CommunicationUser getItem(int position) {
			// Positions past the members return null, which getView uses to choose the "+" or "-"
			// cell.
			return position < super.getCount() ? super.getItem(position) : null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.group_setting_member_item, parent, false);
			}
			ImageView head = (ImageView) convertView.findViewById(R.id.head_iv);
			TextView name = (TextView) convertView.findViewById(R.id.name_tv);
			CommunicationUser user = getItem(position);
			// The default head is set first because convertView may be a recycled cell still
			// showing another member's picture.
			head.setImageResource(R.drawable.com_default_head_ic);
			if (user != null) {
				images.display(user.getHeadUrl(), head, null, false, true);
				name.setText((editMode ? "× " : "") + NameUtils.getShowName(user.getUserName(), user.getNickname()));
				convertView.setOnClickListener(new MemberClickListener(this, user.getId(), user));
			} else if (position == super.getCount()) {
				name.setText("+");
				convertView.setOnClickListener(new AddMemberClickListener(this));
			} else {
				name.setText("-");
				convertView.setOnClickListener(new EnableEditClickListener(this));
			}
			return convertView;
		}
	}
}
