/*
 * Shows one approval and lets the user act on it. initData reads the list entry and the edit flag
 * from the intent and starts ApproveDetailsBiz. onDetailsLoaded fills the views, keeps the details
 * and decides whether the decision buttons and the edit button appear. decide works out the
 * approval's overall status from those details and sends it with ApproveCheckBiz; its success
 * closes the screen with RESULT_OK, and an edit that returns result code 8 does the same.
 */
package com.app.dpw.oa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.oa.adapter.ApproveAdapter;
import com.app.dpw.oa.bean.ApproveListBean;
import com.app.dpw.oa.bean.OAApproveDetailsBean;
import com.app.dpw.oa.bean.OAApproveDetailsCheckerBean;
import com.app.dpw.oa.bean.OAApproveDetailsDataBean;
import com.app.dpw.oa.biz.ApproveCheckBiz;
import com.app.dpw.oa.biz.ApproveDetailsBiz;
import com.app.dpw.oa.util.KeyboardHelper;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * An approval (extra:bean, from a list): the applicant, the status, the controls with their
 * attachments, the approvers with their decisions and those it is copied to, and its track. An
 * approver who has not decided approves or rejects it with a reason; the applicant of one in
 * progress opened as such (extra:status) edits or deletes it. Either ends with RESULT_OK.
 */
public class ApproveDetailsActivity extends BaseActivity implements View.OnClickListener,
		ApproveDetailsBiz.ApproveDetailsCallback, ApproveCheckBiz.ApproveCheckCallback {
	/**
	 * Request code for the edit screen, checked in onActivityResult.
	 */
	static final int REQUEST_EDIT = 0x102;

	KeyboardHelper keyboardHelper;
	KeyboardHelper attachKeyboardHelper;
	private ApproveListBean bean;
	private boolean editable;
	/**
	 * Null until onDetailsLoaded; decide reads its approvers to work out the overall status.
	 */
	private OAApproveDetailsBean details;
	private ApproveDetailsBiz detailsBiz;
	private EditText reasonEdit;
	private TitleBarBuilder titleBar;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.approve_details_activity);
	}

	@Override
	protected void initViews() {
		titleBar = new TitleBarBuilder(this).setLeftImage(R.drawable.back_btn).setLeftClickListener(this)
				.setTitle(R.string.approve_details).setRightClickListener(this);
		keyboardHelper = new KeyboardHelper(this);
		attachKeyboardHelper = new KeyboardHelper(this);
		findViewById(R.id.details_scroll).setOnTouchListener(new ApproveDetailsTouchListener(this));
		findViewById(R.id.details_data).setOnTouchListener(new ApproveDetailsAttachTouchListener(this));
		reasonEdit = (EditText) findViewById(R.id.details_reason);
		findViewById(R.id.details_track).setOnClickListener(this);
		findViewById(R.id.details_agree).setOnClickListener(this);
		findViewById(R.id.details_reject).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		bean = getIntent().getParcelableExtra("extra:bean");
		// True only when the opener passed extra:status as true; it is one of the conditions for
		// the edit button.
		editable = getIntent().getBooleanExtra("extra:status", false);
		((TextView) findViewById(R.id.details_title)).setText(bean.title);
		detailsBiz = new ApproveDetailsBiz(this);
		detailsBiz.load(bean.id);
	}

	@Override
	public void onDetailsLoaded(OAApproveDetailsBean approve) {
		details = approve;
		String me = AccountManager.getInstance().getUserId();
		((TextView) findViewById(R.id.details_applicant)).setText(approve.member_name + "  " + approve.time);
		((TextView) findViewById(R.id.details_status)).setText(ApproveAdapter.statusText(String.valueOf(approve.status)));
		LinearLayout dataLayout = (LinearLayout) findViewById(R.id.details_data);
		// Cleared first so a second load does not add the controls again.
		dataLayout.removeAllViews();
		for (OAApproveDetailsDataBean data : approve.data) {
			TextView row = new TextView(this);
			row.setText(data.title + "：" + (data.content == null ? "" : data.content));
			dataLayout.addView(row);
		}
		StringBuilder checkers = new StringBuilder(getString(R.string.approve_checker)).append("：");
		boolean mayDecide = false;
		for (OAApproveDetailsCheckerBean checker : approve.checker) {
			checkers.append(checker.member_name).append(" ").append(ApproveAdapter.statusText(String.valueOf(checker.status)));
			if (!TextUtils.isEmpty(checker.reason)) {
				checkers.append("（").append(checker.reason).append("）");
			}
			checkers.append("  ");
			// Example: approvers me with status 0 and another with status 1 set this to true; once
			// my own status is no longer 0, it stays false.
			mayDecide |= me.equals(checker.member_id) && checker.status == 0;
		}
		((TextView) findViewById(R.id.details_checkers)).setText(checkers.toString().trim());
		((TextView) findViewById(R.id.details_notice)).setText(getString(R.string.approve_notice) + "："
				+ (approve.notice == null ? "" : approve.notice));
		// The actions show only when the user is an undecided approver and the approval itself
		// still has status 0.
		findViewById(R.id.details_actions).setVisibility(mayDecide && approve.status == 0 ? View.VISIBLE : View.GONE);
		// Only the applicant, opened with the edit flag, gets the edit text, and only while the
		// approval has status 0.
		if (editable && me.equals(approve.member_id) && approve.status == 0) {
			titleBar.setRightText(R.string.approve_edit);
		}
	}

	@Override
	public void onDetailsError(String result, int flag) {
		ToastUtils.show(this, result);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_iv:
			finish();
			break;
		case R.id.right_tv:
			Bundle bundle = new Bundle();
			bundle.putString("extra:id", bean.id);
			// Opens the create screen with this approval's id to edit it; its result returns to
			// onActivityResult.
			startForResult(OAApproveCreateActivity.class, bundle, REQUEST_EDIT);
			break;
		case R.id.details_track:
			startActivity(new Intent(this, ApproveDetailTrackListActivity.class).putExtra("approve_id", bean.id));
			break;
		case R.id.details_agree:
			decide("1");
			break;
		case R.id.details_reject:
			decide("2");
			break;
		default:
			break;
		}
	}

	/**
	 * The approver's decision; the approval is rejected by one rejection and approved once all
	 * its approvers have approved it.
	 */
	private void decide(String status) {
		String me = AccountManager.getInstance().getUserId();
		// Starts as approved and is lowered to in progress when another approver has not approved.
		// Example: approvers me, A with status 1 and B with status 0; agreeing gives 0, and once B
		// has status 1 it gives 1. A rejection gives 2 whatever the others did.
		String approveStatus = "1";
		if ("2".equals(status)) {
			approveStatus = "2";
		} else {
			for (OAApproveDetailsCheckerBean checker : details.checker) {
				// The current user's own entry is skipped, since this decision is the one being
				// sent.
				if (!me.equals(checker.member_id) && checker.status != 1) {
					approveStatus = "0";
				}
			}
		}
		// The reason is trimmed and may be empty.
		new ApproveCheckBiz(this).check(bean.id, status, reasonEdit.getText().toString().trim(), approveStatus);
	}

	@Override
	public void onChecked() {
		ToastUtils.show(this, "审批成功");
		// RESULT_OK tells the opening list that the approval changed.
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void onCheckError(String result, int flag) {
		ToastUtils.show(this, result);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result keeps this screen open.
		if (requestCode == REQUEST_EDIT && resultCode == 8) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
}
