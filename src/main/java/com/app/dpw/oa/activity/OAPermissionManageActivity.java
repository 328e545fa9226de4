/*
 * Lists the holders of one permission through MemberListPresenter and edits that list. The title's
 * add button opens a single-member picker, and the member chosen there is granted the permission.
 * A confirmed tap on a name revokes it. A grant or a confirmed revoke sets RESULT_OK so the opener
 * can reload.
 */
package com.app.dpw.oa.activity;

import java.util.ArrayList;
import java.util.List;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.app.library.utils.ToastUtils;

/**
 * The members that hold a permission (extra:id, its name extra:content): "add" grants it to a
 * member picked, a tap on a holder revokes it after a question. A change answers RESULT_OK.
 */
public class OAPermissionManageActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, MemberListPresenter.MemberCallback {
	/**
	 * Kept in the same order as the adapter's names, which lets onItemClick index it by row
	 * position and lets onActivityResult check it for duplicates.
	 */
	private final List<OAMemberListBean> holders = new ArrayList<OAMemberListBean>();
	private String permissionId;
	private MemberListPresenter presenter;
	private ListView listView;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_member_list_activity);
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this)
				.setTitle(getIntent().getStringExtra("extra:content")).setRightText(R.string.oa_add)
				.setRightClickListener(this).build();
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		permissionId = getIntent().getStringExtra("extra:id");
		presenter = new MemberListPresenter(this);
		presenter.loadHolders(permissionId);
	}

	@Override
	public void onMembersLoaded(List<OAMemberListBean> members) {
		// The list is refilled rather than appended to, so a later load replaces every row instead
		// of adding to them.
		holders.clear();
		holders.addAll(members);
		List<String> names = new ArrayList<String>();
		for (OAMemberListBean member : holders) {
			names.add(member.name);
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onError(String msg, int code) {
		ToastUtils.show(this, msg);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_tv) {
			finish();
		} else {
			// Any other click comes from the title's add button; onActivityResult matches its
			// request code 1.
			startForResult(SelectMemberRadioActivity.class, 1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final OAMemberListBean holder = holders.get(position);
		new AlertDialog.Builder(this).setMessage(getString(R.string.oa_permission_revoke, holder.name))
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The result is set when the user confirms, before the server answers the
						// revoke.
						setResult(RESULT_OK);
						presenter.revoke(permissionId, holder.id);
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			OAMemberListBean member = data.getParcelableExtra("extra:bean");
			for (OAMemberListBean holder : holders) {
				// A picked member who already holds the permission ends here, with no request and
				// no change to the result. For example, picking id 7 while a holder with id 7 is
				// listed does nothing.
				if (holder.id.equals(member.id)) {
					return;
				}
			}
			setResult(RESULT_OK);
			presenter.grant(permissionId, member);
		}
	}
}
