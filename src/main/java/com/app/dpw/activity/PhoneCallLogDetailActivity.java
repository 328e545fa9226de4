/*
 * Shows one number's entries from the phone's call log, loaded through
 * PhoneContactDetailActivity.loadCallLog. When the user is logged in, the call button asks
 * CallPhoneApi to call the number with the account token. It then inserts an outgoing log entry
 * and reloads the list. Results go to PhoneCallLogDetailCallback, and showOpenDialog turns a
 * CallPhoneBean's title and content into a dialog whose buttons go to
 * PhoneCallLogDetailOpenListener and PhoneCallLogDetailDismissListener. When not logged in, the
 * login page opens instead.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.api.CallPhoneApi;
import com.app.dpw.app.App;
import com.app.dpw.bean.CallPhoneBean;
import com.app.dpw.city.activity.LoginActivity;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.utils.CustomDialog;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;

/**
 * The phone's call log with one number (extra:phone_num, extra:phone_name): its calls, newest
 * first, and a button that calls it back through the platform.
 */
public class PhoneCallLogDetailActivity extends BaseActivity implements View.OnClickListener {
	private String phoneNum;
	private String contactName;
	private CallPhoneApi callPhoneApi;
	private ArrayAdapter<String> callAdapter;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.phone_call_log_detail_activity);
	}

	@Override
	protected void initViews() {
		// These are read in initViews rather than initData because the name and number views set
		// just below need them.
		phoneNum = getIntent().getStringExtra("extra:phone_num");
		contactName = getIntent().getStringExtra("extra:phone_name");
		new TitleBarBuilder(this).setLeftImage(R.drawable.back_btn).setLeftClickListener(this).setTitle(R.string.call_log);
		((TextView) findViewById(R.id.log_name_tv)).setText(contactName);
		((TextView) findViewById(R.id.log_num_tv)).setText(phoneNum);
		findViewById(R.id.log_call_btn).setOnClickListener(this);
		callAdapter = new ArrayAdapter<String>(this, R.layout.phone_call_log_item);
		((ListView) findViewById(R.id.log_lv)).setAdapter(callAdapter);
		callPhoneApi = new CallPhoneApi(new PhoneCallLogDetailCallback(this));
	}

	@Override
	protected void initData() {
		showCalls();
	}

	private void showCalls() {
		// Clearing first stops each reload from appending copies of entries already shown.
		callAdapter.clear();
		callAdapter.addAll(PhoneContactDetailActivity.loadCallLog(this, phoneNum));
	}

	/** The platform's answer that the call needs a step first: a dialog that opens it. */
	void showOpenDialog(CallPhoneBean bean) {
		new CustomDialog.AlertDialogBuilder(this).setTitle(bean.title).setMessage(bean.content)
				.setPositiveButton(R.string.gate_open, new PhoneCallLogDetailOpenListener(this, bean))
				.setNegativeButton(R.string.gate_cancel, new PhoneCallLogDetailDismissListener(this)).create().show();
	}

	@Override
	public void onClick(View v) {
		// Every view except the call button closes the screen, and that includes the back image.
		if (v.getId() != R.id.log_call_btn) {
			finish();
		} else if (App.getInstance().isLoggedIn()) {
			callPhoneApi.callPhone(AccountManager.getInstance().getToken(), phoneNum);
			// The log entry is inserted right after the request is started, not in its callback,
			// and showCalls reloads the list so the entry shows at once.
			PhoneContactDetailActivity.insertCallLog(this, phoneNum, "3", CallLog.Calls.OUTGOING_TYPE, 1L, contactName);
			showCalls();
		} else {
			openPage(LoginActivity.class);
		}
	}
}
