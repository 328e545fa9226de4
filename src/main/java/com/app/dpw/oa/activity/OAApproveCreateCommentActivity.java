/*
 * Gives the base editor a comment-specific field for the control and a fresh callback object per
 * request. It also turns the text field into a taller notes field.
 */
package com.app.dpw.oa.activity;

import android.view.View;

import com.app.dpw.oa.bean.OAApproveDetailsDataBean;
import com.app.dpw.oa.biz.ControlAddBiz;
import com.app.dpw.oa.biz.ControlDeleteBiz;
import com.app.dpw.oa.biz.ControlModifyBiz;

/**
 * Edits a comment control of an approval form (备注).
 */
public class OAApproveCreateCommentActivity extends OAApproveControlActivity {
	/**
	 * Set once by the base's initViews, either from the intent's control or a new one; bean()
	 * hands it to save and delete.
	 */
	OAApproveDetailsDataBean commentBean;

	@Override
	OAApproveDetailsDataBean bean() {
		return commentBean;
	}

	@Override
	void setBean(OAApproveDetailsDataBean bean) {
		commentBean = bean;
	}

	@Override
	ControlAddBiz.AddCallback addCallback() {
		return new OAApproveCreateCommentAddCallback(this);
	}

	@Override
	ControlModifyBiz.ModifyCallback modifyCallback() {
		return new OAApproveCreateCommentModifyCallback(this);
	}

	@Override
	ControlDeleteBiz.DeleteCallback deleteCallback() {
		return new OAApproveCreateCommentDeleteCallback(this);
	}

	@Override
	View.OnTouchListener touchListener() {
		return new OAApproveCreateCommentTouchListener(this);
	}

	@Override
	void initContent() {
		// Runs after the base has filled the field with the control's text, so only the hint and
		// the height (at least 3 lines) change.
		contentEdit.setHint("请输入备注");
		contentEdit.setMinLines(3);
	}
}
