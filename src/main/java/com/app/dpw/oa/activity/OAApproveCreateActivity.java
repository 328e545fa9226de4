/*
 * Builds a new approval or edits an existing one from a list of controls kept in memory. Each
 * control is created or changed in its kind's editor activity, opened for a result with
 * REQUEST_CONTROL. onActivityResult merges the returned control into controls by id, and
 * showControls redraws one row per control. The kinds offered for a new control appear in a popup
 * list whose rows map to controlIds. Submit serializes controls with Gson and sends them with the
 * title, plus the chosen approvers and copy recipients when adding. In edit mode, setFormDetail
 * takes the loaded form.
 */
package com.app.dpw.oa.activity;

import java.util.ArrayList;
import java.util.List;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OAApproveDetailsDataBean;
import com.app.dpw.oa.bean.OAApproveFormDetailBean;
import com.app.dpw.oa.bean.OAMemberListBean;
import com.app.dpw.oa.biz.ApproveAddBiz;
import com.app.dpw.oa.biz.ApproveDeleteBiz;
import com.app.dpw.oa.biz.ApproveFormDetailBiz;
import com.app.dpw.oa.biz.ApproveModifyBiz;
import com.app.dpw.oa.biz.ControlListBiz;
import com.app.dpw.oa.fragment.OAApproveAvatarFragment;
import com.app.dpw.oa.util.KeyboardHelper;
import com.app.dpw.utils.CustomDialog;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.adapter.BaseListAdapter;
import com.app.library.utils.ToastUtils;
import com.google.gson.Gson;

/**
 * An approval's form: its title and its controls, each added or edited in the editor of its
 * kind (chosen in the popup of the server's control kinds), and its approvers and those it is
 * copied to. Submitting adds the approval (result 6). Opened with an approval (extra:id), it
 * loads that approval's form, saves it (result 8) or deletes it (result 8).
 */
public class OAApproveCreateActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Request code of every editor launch; onActivityResult ignores results under any other code.
	 */
	static final int REQUEST_CONTROL = 0x103;

	View anchorView;
	/**
	 * Names shown in the popup. Position i must match controlIds entry i, since a tap opens the
	 * editor of controlIds.get(position).
	 */
	final List<String> controlNames = new ArrayList<String>();
	final List<Integer> controlIds = new ArrayList<Integer>();
	ControlAdapter controlAdapter;
	PopupWindow controlPopup;
	KeyboardHelper controlKeyboardHelper;
	KeyboardHelper submitKeyboardHelper;
	private String approveId;
	private EditText titleEdit;
	private LinearLayout controlsLayout;
	/**
	 * The form's controls in display order. Submit sends this list, not the row views.
	 */
	private final ArrayList<OAApproveDetailsDataBean> controls = new ArrayList<OAApproveDetailsDataBean>();
	/**
	 * Created only when adding. In edit mode both stay null, so submit's edit branch must return
	 * before reading them.
	 */
	private OAApproveAvatarFragment checkerFragment;
	private OAApproveAvatarFragment noticeFragment;
	private ControlListBiz controlListBiz;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_approve_create_activity);
	}

	@Override
	protected void initViews() {
		approveId = getIntent().getStringExtra("extra:id");
		new TitleBarBuilder(this).setLeftImage(R.drawable.back_btn).setLeftClickListener(this)
				.setTitle(approveId == null ? R.string.approve_create : R.string.approve_edit).setRightText(R.string.approve_submit)
				.setRightClickListener(this);
		// The loading view, made visible while an existing approval's form is fetched.
		anchorView = findViewById(R.id.approve_loading);
		titleEdit = (EditText) findViewById(R.id.approve_title);
		controlsLayout = (LinearLayout) findViewById(R.id.approve_controls);
		controlKeyboardHelper = new KeyboardHelper(this);
		submitKeyboardHelper = new KeyboardHelper(this);
		findViewById(R.id.approve_add_control).setOnClickListener(this);
		findViewById(R.id.approve_add_control).setOnTouchListener(new OAApproveCreateControlTouchListener(this));
		findViewById(R.id.right_tv).setOnTouchListener(new OAApproveCreateSubmitTouchListener(this));
		findViewById(R.id.approve_delete).setOnClickListener(this);
		findViewById(R.id.approve_delete).setVisibility(approveId == null ? View.GONE : View.VISIBLE);

		ListView controlList = new ListView(this);
		controlList.setBackgroundColor(Color.WHITE);
		controlAdapter = new ControlAdapter(this);
		controlList.setAdapter(controlAdapter);
		controlList.setOnItemClickListener(this);
		// A focusable popup at full width and the list's height. With a background set and outside
		// touches enabled, a tap outside closes it.
		controlPopup = new PopupWindow(controlList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		controlPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		controlPopup.setOutsideTouchable(true);
	}

	@Override
	protected void initData() {
		controlListBiz = new ControlListBiz(new OAApproveCreateControlListCallback(this));
		// Editing: fetch the stored form and skip creating the approver pickers.
		if (approveId != null) {
			anchorView.setVisibility(View.VISIBLE);
			new ApproveFormDetailBiz(new OAApproveCreateFormCallback(this)).load(approveId);
			return;
		}
		checkerFragment = OAApproveAvatarFragment.newInstance(getString(R.string.approve_checker));
		noticeFragment = OAApproveAvatarFragment.newInstance(getString(R.string.approve_notice));
		getSupportFragmentManager().beginTransaction().add(R.id.approve_checkers, checkerFragment)
				.add(R.id.approve_notices, noticeFragment).commit();
	}

	void setFormDetail(OAApproveFormDetailBean bean) {
		titleEdit.setText(bean.title);
		// Replaces the controls with the loaded ones rather than merging them, then redraws.
		controls.clear();
		controls.addAll(bean.data);
		showControls();
	}

	private void showControls() {
		// Rebuilt from scratch on every change: one TextView per control with 24 px padding,
		// reading title：content.
		controlsLayout.removeAllViews();
		for (final OAApproveDetailsDataBean control : controls) {
			TextView row = new TextView(this);
			row.setPadding(24, 24, 24, 24);
			row.setText(control.title + "：" + control.content);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// type holds the kind index as a string, because a new control's editor stores
					// String.valueOf of its index. For example, "3" reopens the date editor with
					// this control.
					openEditor(Integer.parseInt(control.type), control);
				}
			});
			controlsLayout.addView(row);
		}
	}

	/** Opens the editor of the kind, with the control to edit or none to add one. */
	private void openEditor(int kind, OAApproveDetailsDataBean control) {
		// A type outside the six editors opens nothing.
		if (kind < 0 || kind >= OAApproveControlActivity.EDITORS.length) {
			return;
		}
		Intent intent = new Intent(this, OAApproveControlActivity.EDITORS[kind]);
		if (control != null) {
			intent.putExtra(OAApproveControlActivity.EXTRAS[kind], control);
		}
		startActivityForResult(intent, REQUEST_CONTROL);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		controlPopup.dismiss();
		openEditor(controlIds.get(position), null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Editors return their kind's index as result code, so it must index EXTRAS (0 to 5). A
		// finish without setResult gives null data and stops here.
		if (requestCode != REQUEST_CONTROL || data == null || resultCode < 0
				|| resultCode >= OAApproveControlActivity.EXTRAS.length) {
			return;
		}
		OAApproveDetailsDataBean control = data.getParcelableExtra(OAApproveControlActivity.EXTRAS[resultCode]);
		if (control == null) {
			return;
		}
		// Finds the returned control by id; if ids repeat, the last match wins.
		int index = -1;
		for (int i = 0; i < controls.size(); i++) {
			if (controls.get(i).id.equals(control.id)) {
				index = i;
			}
		}
		// A deleted control leaves the list, a known id is replaced in place, and an unknown id is
		// appended at the end.
		if (data.getBooleanExtra("extra:deleted", false)) {
			if (index >= 0) {
				controls.remove(index);
			}
		} else if (index >= 0) {
			controls.set(index, control);
		} else {
			controls.add(control);
		}
		showControls();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_iv:
			finish();
			break;
		case R.id.approve_add_control:
			// The control kinds are loaded again on every tap of add.
			controlListBiz.load();
			break;
		case R.id.right_tv:
			submit();
			break;
		case R.id.approve_delete:
			// Deletion asks first, and only the confirm button sends the request.
			new CustomDialog.AlertDialogBuilder(this).setMessage("确定删除该审批？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							new ApproveDeleteBiz(new OAApproveCreateDeleteCallback(OAApproveCreateActivity.this)).delete(approveId);
						}
					}).setNegativeButton("取消", null).create().show();
			break;
		default:
			break;
		}
	}

	private void submit() {
		String title = titleEdit.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			ToastUtils.show(this, R.string.please_enter_a_title);
			return;
		}
		// A form needs a title and at least one control before anything is sent.
		if (controls.isEmpty()) {
			ToastUtils.show(this, R.string.approve_no_control);
			return;
		}
		// All controls go as one JSON array string, each bean serialized by Gson from its fields.
		String data = new Gson().toJson(controls);
		if (approveId != null) {
			new ApproveModifyBiz(new OAApproveCreateModifyCallback(this)).modify(approveId, title, data);
			return;
		}
		// Only adding checks approvers; the copy list may be empty.
		List<OAMemberListBean> checkers = checkerFragment.getSelectedMembers();
		if (checkers.isEmpty()) {
			ToastUtils.show(this, R.string.approve_no_checker);
			return;
		}
		new ApproveAddBiz(new OAApproveCreateAddCallback(this)).add(title, data, checkers, noticeFragment.getSelectedMembers());
	}

	/** The popup's rows: the names of the control kinds. */
	static class ControlAdapter extends BaseListAdapter<String> {

		ControlAdapter(OAApproveCreateActivity activity) {
			super(activity);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// The root of simple_list_item_1 is a TextView, which is why the row is cast
				// directly.
				convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
			}
			((TextView) convertView).setText(getItem(position));
			return convertView;
		}
	}
}
