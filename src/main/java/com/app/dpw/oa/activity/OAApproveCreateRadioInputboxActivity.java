/*
 * Wired like the other editors; the options are typed as one comma-separated string in the content
 * field.
 */
package com.app.dpw.oa.activity;

import android.view.View;

import com.app.dpw.oa.bean.OAApproveDetailsDataBean;
import com.app.dpw.oa.biz.ControlAddBiz;
import com.app.dpw.oa.biz.ControlDeleteBiz;
import com.app.dpw.oa.biz.ControlModifyBiz;

/**
 * Edits a radio control of an approval form (选项).
 */
public class OAApproveCreateRadioInputboxActivity extends OAApproveControlActivity {
	/**
	 * Set by the base's initViews; bean() exposes it to save and delete.
	 */
	OAApproveDetailsDataBean radioInputboxBean;

	@Override
	OAApproveDetailsDataBean bean() {
		return radioInputboxBean;
	}

	@Override
	void setBean(OAApproveDetailsDataBean bean) {
		radioInputboxBean = bean;
	}

	@Override
	ControlAddBiz.AddCallback addCallback() {
		return new OAApproveCreateRadioInputboxAddCallback(this);
	}

	@Override
	ControlModifyBiz.ModifyCallback modifyCallback() {
		return new OAApproveCreateRadioInputboxModifyCallback(this);
	}

	@Override
	ControlDeleteBiz.DeleteCallback deleteCallback() {
		return new OAApproveCreateRadioInputboxDeleteCallback(this);
	}

	@Override
	View.OnTouchListener touchListener() {
		return new OAApproveCreateRadioInputboxTouchListener(this);
	}

	@Override
	void initContent() {
		// The options stay one string as typed, for example "yes,no"; nothing here splits or
		// checks them.
		contentEdit.setHint("选项，用逗号分隔");
	}
}
