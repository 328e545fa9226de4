/*
 * Shows the signed-in user's friends as a multiple-choice list and turns the checked ones into a
 * group. initData reads the mode, target group and current members from the intent and requests
 * friends. The list onSuccess filters those friends into candidates, whose order matches the list
 * rows. The confirm button maps checked rows back to candidates and calls create or add on
 * GroupMembersAddApi. The other onSuccess toasts, fires event 69 and closes with RESULT_OK.
 */
package com.app.dpw.activity;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.api.CommunicationUserApi;
import com.app.dpw.api.GroupMembersAddApi;
import com.app.dpw.bean.CommunicationUser;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.utils.NameUtils;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.dpw.widget.ClearEditText;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * Picks friends for a group: a new group (extra:is_new_group, with its name) is created with
 * them, or they join the group extra:group_id (its members, extra:list_data, are left out).
 */
public class CommuAddGroupChatActivity extends BaseActivity implements View.OnClickListener,
		CommunicationUserApi.CommunicationUserCallback, GroupMembersAddApi.Callback {
	private ListView listView;
	private ClearEditText nameEdit;
	private boolean isNewGroup;
	private String groupId;
	private List<CommunicationUser> existing;
	private final List<CommunicationUser> candidates = new ArrayList<CommunicationUser>();
	private GroupMembersAddApi addApi;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.commu_add_group_chat_activity);
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.list_view);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		nameEdit = (ClearEditText) findViewById(R.id.name_cet);
	}

	@Override
	protected void initData() {
		// A missing extra counts as a new group, so add-members mode needs extra:is_new_group set
		// to false.
		isNewGroup = getIntent().getBooleanExtra("extra:is_new_group", true);
		groupId = getIntent().getStringExtra("extra:group_id");
		// May be null; onSuccess then filters out only the signed-in user.
		existing = getIntent().getParcelableArrayListExtra("extra:list_data");
		new TitleBarBuilder(this).setTitle(isNewGroup ? "新建群组" : "添加成员").setLeftImage(R.drawable.nearby_back_ic)
				.setLeftClickListener(this).setRightText("确定").setRightClickListener(this).build();
		nameEdit.setVisibility(isNewGroup ? View.VISIBLE : View.GONE);
		addApi = new GroupMembersAddApi(this);
		new CommunicationUserApi(this).requestFriends();
	}

	@Override
	public void onSuccess(List<CommunicationUser> users) {
		// candidates is rebuilt in the same order as names, so adapter row i is candidates.get(i);
		// clearing it first stops a second response from appending to the first.
		candidates.clear();
		List<String> names = new ArrayList<String>();
		for (CommunicationUser user : users) {
			// existing.contains relies on CommunicationUser's equals.
			if (!user.getId().equals(AccountManager.getInstance().getUserId())
					&& (existing == null || !existing.contains(user))) {
				candidates.add(user);
				names.add(NameUtils.getShowName(user.getUserName(), user.getNickname()));
			}
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
	}

	@Override
	public void onFailure(String msg, int code) {
		ToastUtils.show(this, msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_iv:
			finish();
			break;
		case R.id.right_tv:
			List<CommunicationUser> picked = new ArrayList<CommunicationUser>();
			// Example: rows A, B, C with rows 0 and 2 checked give picked [A, C].
			SparseBooleanArray checked = listView.getCheckedItemPositions();
			for (int i = 0; i < candidates.size(); i++) {
				if (checked != null && checked.get(i)) {
					picked.add(candidates.get(i));
				}
			}
			String name = nameEdit.getText().toString().trim();
			// The name is checked before the selection, and only for a new group; in add mode an
			// empty name is ignored.
			if (isNewGroup && TextUtils.isEmpty(name)) {
				ToastUtils.show(this, "请输入群名称");
			} else if (picked.isEmpty()) {
				ToastUtils.show(this, "请选择群成员");
			} else if (isNewGroup) {
				addApi.create(name, picked);
			} else {
				addApi.add(groupId, picked);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(String groupId, List<CommunicationUser> added) {
		ToastUtils.show(this, isNewGroup ? "创建成功" : "添加成功");
		sendEvent(69);
		setResult(RESULT_OK);
		finish();
	}
}
