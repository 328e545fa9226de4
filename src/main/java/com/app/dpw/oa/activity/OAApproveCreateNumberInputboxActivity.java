/*
 * Wired like the other editors, with the content field limited to numbers.
 */
package com.app.dpw.oa.activity;

import android.text.InputType;
import android.view.View;

import com.app.dpw.oa.bean.OAApproveDetailsDataBean;
import com.app.dpw.oa.biz.ControlAddBiz;
import com.app.dpw.oa.biz.ControlDeleteBiz;
import com.app.dpw.oa.biz.ControlModifyBiz;

/**
 * Edits a number control of an approval form (数字，如：金额).
 */
public class OAApproveCreateNumberInputboxActivity extends OAApproveControlActivity {
	/**
	 * Set by the base's initViews from the intent's control or a new one of the number kind.
	 */
	OAApproveDetailsDataBean numberInputboxBean;

	@Override
	OAApproveDetailsDataBean bean() {
		return numberInputboxBean;
	}

	@Override
	void setBean(OAApproveDetailsDataBean bean) {
		numberInputboxBean = bean;
	}

	@Override
	ControlAddBiz.AddCallback addCallback() {
		return new OAApproveCreateNumberInputboxAddCallback(this);
	}

	@Override
	ControlModifyBiz.ModifyCallback modifyCallback() {
		return new OAApproveCreateNumberInputboxModifyCallback(this);
	}

	@Override
	ControlDeleteBiz.DeleteCallback deleteCallback() {
		return new OAApproveCreateNumberInputboxDeleteCallback(this);
	}

	@Override
	View.OnTouchListener touchListener() {
		return new OAApproveCreateNumberInputboxTouchListener(this);
	}

	@Override
	void initContent() {
		contentEdit.setHint("请输入数字");
		// The number class with the decimal flag accepts digits and a decimal point but no sign,
		// so 12.5 can be typed but -3 cannot. The value is still sent as a string.
		contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}
}
