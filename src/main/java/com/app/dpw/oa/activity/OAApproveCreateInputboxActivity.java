/*
 * Gives the base editor its own field for the control and a new callback or touch object on each
 * call. The text field only gets a hint and otherwise stays as the base layout has it.
 */
package com.app.dpw.oa.activity;

import android.view.View;

import com.app.dpw.oa.bean.OAApproveDetailsDataBean;
import com.app.dpw.oa.biz.ControlAddBiz;
import com.app.dpw.oa.biz.ControlDeleteBiz;
import com.app.dpw.oa.biz.ControlModifyBiz;

/**
 * Edits a text control of an approval form (单行文字，如：事由).
 */
public class OAApproveCreateInputboxActivity extends OAApproveControlActivity {
	/**
	 * Set once by the base's initViews; add, save and delete reach it through bean().
	 */
	OAApproveDetailsDataBean inputboxBean;

	@Override
	OAApproveDetailsDataBean bean() {
		return inputboxBean;
	}

	@Override
	void setBean(OAApproveDetailsDataBean bean) {
		inputboxBean = bean;
	}

	@Override
	ControlAddBiz.AddCallback addCallback() {
		return new OAApproveCreateInputboxAddCallback(this);
	}

	@Override
	ControlModifyBiz.ModifyCallback modifyCallback() {
		return new OAApproveCreateInputboxModifyCallback(this);
	}

	@Override
	ControlDeleteBiz.DeleteCallback deleteCallback() {
		return new OAApproveCreateInputboxDeleteCallback(this);
	}

	@Override
	View.OnTouchListener touchListener() {
		return new OAApproveCreateInputboxTouchListener(this);
	}

	@Override
	void initContent() {
		// The field stays visible, so the base's save still requires text here.
		contentEdit.setHint("请输入内容");
	}
}
