package com.app.dpw.oa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.app.dpw.R;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.oa.fragment.OAUnApproveFragment;
import com.app.dpw.oa.fragment.OaApproveFromMeFragment;
import com.app.dpw.oa.fragment.OaApproveNeedMyFragment;
import com.app.dpw.oa.fragment.OaApproveNoticyToMeFragment;
import com.app.dpw.oa.fragment.OaApprovePassFragment;
import com.app.dpw.oa.util.KeyboardHelper;
import com.app.dpw.utils.CustomDialog;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;

/**
 * The approvals, a tab each: waiting for me, approved by me, submitted by me, mine still in
 * progress, copied to me. The right button submits a new approval (OAApproveCreateActivity).
 * A list is loaded again when an approval that it opened comes back changed (RESULT_OK), and the
 * submitted ones when a new one is added. A touch hides the keyboard.
 */
public class ApproveListActivity extends BaseActivity implements View.OnClickListener, OAUnApproveFragment.UnApproveCallback {
	static final int REQUEST_CREATE = 0x101;
	private static final int MINE = 2;
	private static final int DOING = 3;

	int selectedType;
	TypeTabs typeTabs;
	KeyboardHelper keyboardHelper;
	private Fragment[] fragments;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.approve_list_activity);
	}

	@Override
	protected void initViews() {
		new TitleBarBuilder(this).setLeftImage(R.drawable.back_btn).setLeftClickListener(this).setTitle(R.string.approve)
				.setRightText(R.string.approve_new).setRightClickListener(this);
		keyboardHelper = new KeyboardHelper(this);
		findViewById(R.id.approve_root).setOnTouchListener(new OAApproveListTouchListener(this));
		typeTabs = new TypeTabs(R.id.approve_tab_need, R.id.approve_tab_pass, R.id.approve_tab_mine, R.id.approve_tab_doing,
				R.id.approve_tab_notice);
	}

	@Override
	protected void initData() {
		fragments = new Fragment[] { OaApproveNeedMyFragment.newInstance(), OaApprovePassFragment.newInstance(),
				OaApproveFromMeFragment.newInstance(), OAUnApproveFragment.newInstance(), OaApproveNoticyToMeFragment.newInstance() };
		typeTabs.select(selectedType);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_iv:
			finish();
			break;
		case R.id.right_tv:
			startForResult(OAApproveCreateActivity.class, REQUEST_CREATE);
			break;
		default:
			break;
		}
	}

	/** The platform refused a call: tells why, and leads to the step that comes first. */
	void showCallDialog(CallPhoneBean bean) {
		new CustomDialog.AlertDialogBuilder(this).setTitle(bean.title).setMessage(bean.content)
				.setPositiveButton("确定", new ApproveListDialogListener(this, bean))
				.setNegativeButton("取消", new ApproveListDismissListener(this)).create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CREATE && resultCode == 6) {
			reload(MINE);
			reload(DOING);
		} else if ((requestCode & 0xffff) == 256 && resultCode == Activity.RESULT_OK) {
			reload(selectedType);
		}
	}

	@Override
	public void refresh() {
		reload(MINE);
	}

	/** Loads the tab's list again from page 1, once it has been shown. */
	private void reload(int type) {
		Fragment fragment = fragments[type];
		if (fragment.getView() == null) {
			return;
		}
		if (fragment instanceof OaApproveNeedMyFragment) {
			((OaApproveNeedMyFragment) fragment).reload();
		} else if (fragment instanceof OaApprovePassFragment) {
			((OaApprovePassFragment) fragment).reload();
		} else if (fragment instanceof OaApproveFromMeFragment) {
			((OaApproveFromMeFragment) fragment).reload();
		} else if (fragment instanceof OaApproveNoticyToMeFragment) {
			((OaApproveNoticyToMeFragment) fragment).reload();
		} else {
			((OAUnApproveFragment) fragment).onRefresh(null);
		}
	}

	/** The tabs: the chosen one is marked and its list shown. */
	class TypeTabs {
		private final View[] tabs;

		TypeTabs(int... ids) {
			tabs = new View[ids.length];
			for (int i = 0; i < ids.length; i++) {
				tabs[i] = findViewById(ids[i]);
				tabs[i].setOnClickListener(new ApproveListTypeClickListener(ApproveListActivity.this));
			}
		}

		int indexOf(View tab) {
			for (int i = 0; i < tabs.length; i++) {
				if (tabs[i] == tab) {
					return i;
				}
			}
			return selectedType;
		}

		void select(int type) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			for (int i = 0; i < tabs.length; i++) {
				tabs[i].setSelected(i == type);
				if (i == type && !fragments[i].isAdded()) {
					transaction.add(R.id.approve_container, fragments[i]);
				} else if (i == type) {
					transaction.show(fragments[i]);
				} else if (fragments[i].isAdded()) {
					transaction.hide(fragments[i]);
				}
			}
			transaction.commit();
		}
	}
}
