package com.app.dpw.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OAApproveDetailsDataBean;
import com.app.dpw.oa.biz.ControlAddBiz;
import com.app.dpw.oa.biz.ControlDeleteBiz;
import com.app.dpw.oa.biz.ControlModifyBiz;
import com.app.dpw.oa.util.KeyboardHelper;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * The editors of an approval form's controls, one for each kind (EDITORS, in the order of the
 * kinds' ids): a control's title and what is entered. Done adds the control on the server, or
 * saves it when it was opened with one (under its kind's extra, EXTRAS); delete deletes it. Each
 * kind's callbacks then return the control under that extra with the kind's id as result code.
 */
public abstract class OAApproveControlActivity extends BaseActivity implements View.OnClickListener {
	static final Class<?>[] EDITORS = { OAApproveCreateInputboxActivity.class, OAApproveCreateNumberInputboxActivity.class,
			OAApproveCreateRadioInputboxActivity.class, OAApproveCreateDateActivity.class, OAApproveCreatePictureActivity.class,
			OAApproveCreateCommentActivity.class };
	static final String[] EXTRAS = { "extra:inputbox", "extra:numberinputbox", "extra:radioinputbox", "extra:date",
			"extra:picture", "extra:comment" };
	private static final String[] NAMES = { "单行输入框", "数字输入框", "单选框", "日期", "图片", "备注" };

	Intent resultIntent;
	KeyboardHelper keyboardHelper;
	EditText titleEdit;
	EditText contentEdit;

	/** The control being edited. */
	abstract OAApproveDetailsDataBean bean();

	abstract void setBean(OAApproveDetailsDataBean bean);

	abstract ControlAddBiz.AddCallback addCallback();

	abstract ControlModifyBiz.ModifyCallback modifyCallback();

	abstract ControlDeleteBiz.DeleteCallback deleteCallback();

	abstract View.OnTouchListener touchListener();

	/** Sets up the field of what is entered for this kind. */
	abstract void initContent();

	/** What is entered, trimmed; a kind without the text field may leave it empty. */
	String content() {
		return contentEdit.getText().toString().trim();
	}

	private int kind() {
		for (int i = 0; i < EDITORS.length; i++) {
			if (EDITORS[i] == getClass()) {
				return i;
			}
		}
		throw new IllegalStateException(getClass().getName());
	}

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_approve_control_activity);
	}

	@Override
	protected void initViews() {
		OAApproveDetailsDataBean bean = getIntent().getParcelableExtra(EXTRAS[kind()]);
		if (bean == null) {
			bean = new OAApproveDetailsDataBean();
			bean.type = String.valueOf(kind());
		}
		setBean(bean);
		new TitleBarBuilder(this).setLeftImage(R.drawable.back_btn).setLeftClickListener(this).setTitle(NAMES[kind()])
				.setRightText(R.string.approve_done).setRightClickListener(this);
		titleEdit = (EditText) findViewById(R.id.control_title);
		contentEdit = (EditText) findViewById(R.id.control_content);
		titleEdit.setText(bean.title);
		contentEdit.setText(bean.content);
		keyboardHelper = new KeyboardHelper(this);
		findViewById(R.id.control_root).setOnTouchListener(touchListener());
		findViewById(R.id.control_delete).setVisibility(bean.id == null ? View.GONE : View.VISIBLE);
		findViewById(R.id.control_delete).setOnClickListener(this);
		initContent();
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_iv:
			finish();
			break;
		case R.id.right_tv:
			save();
			break;
		case R.id.control_delete:
			new ControlDeleteBiz(deleteCallback()).delete(bean().id);
			break;
		default:
			break;
		}
	}

	private void save() {
		String title = titleEdit.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			ToastUtils.show(this, R.string.please_enter_a_title);
			return;
		}
		String content = content();
		if (TextUtils.isEmpty(content) && contentEdit.getVisibility() == View.VISIBLE) {
			ToastUtils.show(this, R.string.approve_enter_content);
			return;
		}
		OAApproveDetailsDataBean bean = bean();
		bean.title = title;
		bean.content = content;
		if (bean.id == null) {
			new ControlAddBiz(addCallback()).add(bean.type, title, content);
		} else {
			new ControlModifyBiz(modifyCallback()).modify(bean.id, title, content);
		}
	}
}
