/*
 * Writes work logs of three types, 1 daily, 2 weekly and 3 monthly, and shows a log below the
 * form. ReportDailyTypeListener selects type 1 and onClick selects types 2 and 3; both call
 * updateType. Submitting the trimmed text goes through ReportListPresenter.add. onReportsLoaded
 * then clears the input, hides the keyboard and shows the first log in the reply. showLog picks a
 * weekly, monthly or daily detail fragment from reportType and replaces the detail container with
 * it.
 */
package com.app.dpw.oa.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OAReportListBean;
import com.app.dpw.oa.fragment.OALogDetailDailyFragment;
import com.app.dpw.oa.fragment.OALogDetailMonthFragment;
import com.app.dpw.oa.fragment.OALogDetailWeeklyFragment;
import com.app.dpw.oa.presenter.ReportListPresenter;
import com.app.dpw.oa.util.KeyboardHelper;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * 工作汇报: a work log of a type (1 daily, 2 weekly, 3 monthly) is written and sent; the log that
 * the server then holds shows below with its replies. Opened with a log (extra:id, extra:type) it
 * shows that one.
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener, ReportListPresenter.ReportCallback {
	/**
	 * Defaults to daily. It is package-private because ReportDailyTypeListener writes it.
	 */
	int reportType = 1;
	final KeyboardHelper keyboardHelper = new KeyboardHelper(this);
	private EditText contentInput;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_report_activity);
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle(R.string.oa_report)
				.setRightText(R.string.oa_submit).setRightClickListener(this).build();
	}

	@Override
	protected void initViews() {
		contentInput = (EditText) findViewById(R.id.report_content);
		findViewById(R.id.report_type_daily).setOnClickListener(new ReportDailyTypeListener(this));
		findViewById(R.id.report_type_weekly).setOnClickListener(this);
		findViewById(R.id.report_type_month).setOnClickListener(this);
		findViewById(R.id.report_detail).setOnTouchListener(new ReportTouchListener(this));
	}

	@Override
	protected void initData() {
		String logId = getIntent().getStringExtra("extra:id");
		if (logId != null) {
			// Set before showLog because showLog picks the fragment from reportType. extra:type
			// must be a numeric string whenever extra:id is given.
			reportType = Integer.parseInt(getIntent().getStringExtra("extra:type"));
			showLog(logId);
		}
		updateType(reportType);
	}

	/** Marks the chosen type. */
	void updateType(int type) {
		findViewById(R.id.report_type_daily).setSelected(type == 1);
		findViewById(R.id.report_type_weekly).setSelected(type == 2);
		findViewById(R.id.report_type_month).setSelected(type == 3);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_tv:
			finish();
			break;
		case R.id.report_type_weekly:
			reportType = 2;
			updateType(reportType);
			break;
		case R.id.report_type_month:
			reportType = 3;
			updateType(reportType);
			break;
		case R.id.right_tv:
			String content = contentInput.getText().toString().trim();
			// Text that is only whitespace trims to empty and is refused.
			if (TextUtils.isEmpty(content)) {
				ToastUtils.show(this, R.string.please_enter_the_content);
				return;
			}
			new ReportListPresenter(this).add(reportType, content);
			break;
		}
	}

	@Override
	public void onReportsLoaded(OAReportListBean bean) {
		contentInput.setText("");
		keyboardHelper.hide();
		// Takes the first entry of the reply's data as the log to show, drawn with the type that
		// is selected now.
		showLog(bean.data.get(0).id);
	}

	@Override
	public void onError(String errorMsg, int errorCode) {
		ToastUtils.show(this, errorMsg);
	}

	private void showLog(String logId) {
		// 2 gives weekly and 3 gives monthly; any other value falls back to daily.
		Fragment log = reportType == 2 ? OALogDetailWeeklyFragment.newInstance(logId)
				: reportType == 3 ? OALogDetailMonthFragment.newInstance(logId) : OALogDetailDailyFragment.newInstance(logId);
		// replace, not add, so only one log shows at a time.
		getSupportFragmentManager().beginTransaction().replace(R.id.report_detail, log).commit();
	}
}
