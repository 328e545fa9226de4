/*
 * Loads the member list from MemberListPresenter and shows the names in single or multiple choice,
 * as multi() says. In this class multi() returns false; the choice mode, row layout, right button
 * and click handling all follow it. In single choice a tap returns that member. In multiple choice
 * the ids from the intent are checked once the list arrives, and the right button returns every
 * checked member in list order.
 */
package com.app.dpw.oa.activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OAMemberListBean;
import com.app.dpw.oa.presenter.MemberListPresenter;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.KeyboardUtils;
import com.app.library.utils.ToastUtils;

/**
 * The company's members. A tap returns one (extra:bean); in the multiple choice of
 * SelectMemberMultiActivity the members given (extra:list, or their ids in extra:ids) come checked
 * and "complete" returns the checked ones (extra:list).
 */
public class MemberListActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, MemberListPresenter.MemberCallback {
	final TouchHandler touchHandler = new TouchHandler();
	final List<OAMemberListBean> members = new ArrayList<OAMemberListBean>();
	ListView listView;

	/** Whether several members are chosen. */
	boolean multi() {
		// A subclass that overrides this to return true gets the right button, checkable rows and
		// the list result.
		return false;
	}

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_member_list_activity);
		TitleBarBuilder title = new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this)
				.setTitle(R.string.oa_select_member);
		if (multi()) {
			// Only here is the right click listener set, so onClick's non-back path is reached
			// only in multiple choice.
			title.setRightText(R.string.complete).setRightClickListener(this);
		}
		title.build();
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.list);
		listView.setOnTouchListener(new MemberListTouchListener(this));
		listView.setChoiceMode(multi() ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		// The answer arrives at onMembersLoaded or onError on the main thread.
		new MemberListPresenter(this).load(null);
	}

	@Override
	public void onMembersLoaded(List<OAMemberListBean> list) {
		// The list is replaced, not appended to, so positions in the list view match indexes in
		// members.
		members.clear();
		members.addAll(list);
		List<String> names = new ArrayList<String>();
		for (OAMemberListBean member : members) {
			names.add(member.name);
		}
		listView.setAdapter(new ArrayAdapter<String>(this, multi() ? android.R.layout.simple_list_item_multiple_choice
				: android.R.layout.simple_list_item_1, names));
		// The ids to check are the union of both extras. Example: extra:list holding a member with
		// id a and extra:ids holding b checks a and b. A repeated id counts once, and ids not in
		// the list are ignored.
		Set<String> chosen = new HashSet<String>();
		ArrayList<OAMemberListBean> given = getIntent().getParcelableArrayListExtra("extra:list");
		if (given != null) {
			for (OAMemberListBean member : given) {
				chosen.add(member.id);
			}
		}
		ArrayList<String> ids = getIntent().getStringArrayListExtra("extra:ids");
		if (ids != null) {
			chosen.addAll(ids);
		}
		// Runs after the adapter is set, so each position exists to be checked.
		for (int i = 0; multi() && i < members.size(); i++) {
			listView.setItemChecked(i, chosen.contains(members.get(i).id));
		}
	}

	@Override
	public void onError(String msg, int code) {
		ToastUtils.show(this, msg);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In multiple choice a tap only toggles the row's check, which the list view does itself.
		if (!multi()) {
			setResult(RESULT_OK, new Intent().putExtra("extra:bean", members.get(position)));
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_tv) {
			finish();
			return;
		}
		// Reads the checks by position; these match members because the adapter was built from it
		// in the same order.
		ArrayList<OAMemberListBean> checked = new ArrayList<OAMemberListBean>();
		for (int i = 0; i < members.size(); i++) {
			if (listView.isItemChecked(i)) {
				checked.add(members.get(i));
			}
		}
		setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra:list", checked));
		finish();
	}

	/** Hides the keyboard when the list is touched. */
	class TouchHandler {
		void handleTouch() {
			KeyboardUtils.hideKeyboard(MemberListActivity.this);
		}
	}
}
