/*
 * Builds a two-level roster on top of RosterActivity. Departments load into the adapter through
 * DepartmentListPresenter callbacks. A department's members are fetched only when its group is
 * first expanded, then cached in memberMap by group position. After adding a department or member
 * returns RESULT_OK, every group is collapsed, the cache is emptied and the departments are
 * fetched again, so no cached members stay attached to positions of the old list.
 */
package com.app.dpw.oa.activity;

import java.util.ArrayList;
import java.util.List;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OADepartmentListBean;
import com.app.dpw.oa.bean.OAMemberListBean;
import com.app.dpw.oa.presenter.DepartmentListPresenter;
import com.app.dpw.oa.presenter.MemberListPresenter;
import com.app.dpw.utils.TitleBarBuilder;

/**
 * 通讯录: the departments, with a trailing "其他" for the members of none; a department opened
 * shows its members. The title's right button offers to add a department or a member.
 */
public class OARosterActivity extends RosterActivity implements View.OnClickListener,
		ExpandableListView.OnGroupExpandListener {
	ArrayList<OADepartmentListBean> departments;
	/**
	 * Keyed by group position, not department id, so it only matches the department list it was
	 * filled against; onActivityResult clears it before reloading.
	 */
	SparseArray<ArrayList<OAMemberListBean>> memberMap = new SparseArray<ArrayList<OAMemberListBean>>();
	RosterAdapter rosterAdapter;
	private ExpandableListView listView;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_roster_activity);
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle(R.string.oa_roster)
				.setRightText(R.string.oa_add).setRightClickListener(this).build();
	}

	@Override
	protected void initViews() {
		listView = (ExpandableListView) findViewById(R.id.roster_list);
		listView.setOnTouchListener(new RosterTouchListener(this));
		listView.setOnGroupExpandListener(this);
		// addDialog belongs to RosterActivity. It is built here once, reused for every press of
		// the add button and dismissed in onDestroy.
		addDialog = new Dialog(this);
		addDialog.setContentView(R.layout.oa_roster_dialog);
		addDialog.findViewById(R.id.roster_add_department).setOnClickListener(this);
		addDialog.findViewById(R.id.roster_add_member).setOnClickListener(this);
		addDialog.findViewById(R.id.roster_cancel).setOnClickListener(new RosterCancelListener(this));
	}

	@Override
	protected void initData() {
		rosterAdapter = new RosterAdapter();
		listView.setAdapter(rosterAdapter);
		new DepartmentListPresenter(new RosterDepartmentCallback(this)).load();
	}

	@Override
	public void onGroupExpand(int position) {
		// A group already loaded is not fetched again on later expands; the cache is only emptied
		// after an add.
		if (memberMap.get(position) == null) {
			String id = departments.get(position).id;
			// A department without an id, such as the trailing group for members of none, is
			// requested as "0".
			new MemberListPresenter(new RosterMemberCallback(this, position)).load(id == null ? "0" : id);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_tv:
			finish();
			break;
		case R.id.right_tv:
			addDialog.show();
			break;
		case R.id.roster_add_department:
			addDialog.hide();
			// Both add screens share request code 256, so either one answering RESULT_OK triggers
			// the same reload.
			startForResult(AddDepartmentActivity.class, 256);
			break;
		case R.id.roster_add_member:
			addDialog.hide();
			startForResult(AddMemberActivity.class, 256);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 256 && resultCode == RESULT_OK) {
			// Groups are collapsed before the cache is cleared and the list is replaced. This way
			// no open group keeps showing children for a position that may hold another department
			// after the reload.
			for (int i = 0; i < rosterAdapter.getGroupCount(); i++) {
				listView.collapseGroup(i);
			}
			memberMap.clear();
			new DepartmentListPresenter(new RosterDepartmentCallback(this)).load();
		}
	}

	@Override
	protected void onDestroy() {
		addDialog.dismiss();
		super.onDestroy();
	}

	/** Departments as groups, their loaded members as children. */
	class RosterAdapter extends BaseExpandableListAdapter {
		private List<OADepartmentListBean> groups = new ArrayList<OADepartmentListBean>();
		private SparseArray<ArrayList<OAMemberListBean>> members = new SparseArray<ArrayList<OAMemberListBean>>();

		void setDepartments(List<OADepartmentListBean> departments) {
			// Stores the caller's list itself rather than a copy, so later changes to that list
			// show at the next redraw.
			groups = departments;
			notifyDataSetChanged();
		}

		void setMembers(SparseArray<ArrayList<OAMemberListBean>> members) {
			this.members = members;
			notifyDataSetChanged();
		}

		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public int getChildrenCount(int group) {
			// Groups whose members are not loaded report no children, so getChild is only reached
			// for loaded groups.
			return members.get(group) == null ? 0 : members.get(group).size();
		}

		@Override
		public OADepartmentListBean getGroup(int group) {
			return groups.get(group);
		}

		@Override
		public OAMemberListBean getChild(int group, int child) {
			return members.get(group).get(child);
		}

		@Override
		public long getGroupId(int group) {
			// Ids are plain positions; hasStableIds returning false tells the list not to rely on
			// them across data changes.
			return group;
		}

		@Override
		public long getChildId(int group, int child) {
			return child;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
			return row(convertView, parent, getGroup(group).title, 48);
		}

		@Override
		public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
			return row(convertView, parent, getChild(group, child).name, 96);
		}

		@Override
		public boolean isChildSelectable(int group, int child) {
			return true;
		}

		private View row(View convertView, ViewGroup parent, String text, int indent) {
			TextView row = (TextView) (convertView != null ? convertView
					: getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
			// Only the left padding changes, in pixels: 48 for a department row and 96 for a
			// member row, so members sit indented below their department. Recycled rows get the
			// padding set again each time.
			row.setPadding(indent, row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
			row.setText(text);
			return row;
		}
	}
}
