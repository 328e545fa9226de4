/*
 * Shows one work log and its replies. Subclasses supply the listeners through replyListener and
 * actionView. initViews builds the reply list with replyListener's result. initData then reads the
 * id, creates LogActionPresenter with actionView's result and loads the log. That order matters,
 * because onReportsLoaded writes into the views that initViews found. The reply button opens the
 * input box for an answer to the log itself; the send button checks the text and passes the log
 * id, replyTo and the text to the action presenter.
 */
package com.app.dpw.oa.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.adapter.LogReplyAdapter;
import com.app.dpw.oa.bean.OAReportListBean;
import com.app.dpw.oa.presenter.LogActionPresenter;
import com.app.dpw.oa.presenter.ReportListPresenter;
import com.app.library.activity.BaseFragment;
import com.app.library.utils.ToastUtils;

/**
 * A work log that the server holds (extra:id), with its replies: "reply" answers the log, a tap
 * on a reply answers its writer; a reply sent loads the log again. The daily, weekly and monthly
 * logs' fragments differ in their listeners.
 */
public abstract class OALogDetailFragment extends BaseFragment implements ReportListPresenter.ReportCallback,
		View.OnClickListener {
	String logId;
	/**
	 * Null means the reply answers the log; onClick sends any other value unchanged as the person
	 * answered.
	 */
	String replyTo;
	EditText replyInput;
	View replyBox;
	private TextView contentText;
	private LogReplyAdapter adapter;
	private LogActionPresenter actionPresenter;

	/**
	 * The generic type lets each subclass's newInstance get its own type back without a cast.
	 */
	static <F extends OALogDetailFragment> F withLog(F fragment, String logId) {
		Bundle args = new Bundle();
		args.putString("extra:id", logId);
		fragment.setArguments(args);
		return fragment;
	}

	abstract LogReplyAdapter.ReplyListener replyListener();

	abstract LogActionPresenter.LogActionView actionView();

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
		return inflater.inflate(R.layout.oa_log_detail_fragment, container, false);
	}

	@Override
	protected void initViews() {
		contentText = (TextView) findViewById(R.id.log_content);
		replyBox = findViewById(R.id.log_reply_box);
		replyInput = (EditText) findViewById(R.id.log_reply_input);
		findViewById(R.id.log_reply).setOnClickListener(this);
		findViewById(R.id.log_reply_send).setOnClickListener(this);
		// replyListener is called while the views are built, so a subclass's listener exists
		// before initData runs.
		adapter = new LogReplyAdapter(getActivity(), replyListener());
		((ListView) findViewById(R.id.log_replies)).setAdapter(adapter);
	}

	@Override
	protected void initData() {
		logId = getArguments().getString("extra:id");
		actionPresenter = new LogActionPresenter(actionView());
		refreshLog(logId);
	}

	void refreshLog(String id) {
		// Creates a new presenter on every call, and this fragment receives its result in
		// onReportsLoaded.
		new ReportListPresenter(this).get(id);
	}

	@Override
	public void onReportsLoaded(OAReportListBean bean) {
		// Only the first report in the answer is shown.
		OAReportListBean.Report log = bean.data.get(0);
		// For example, member "A", time "09:00" and content "Done" show as "A  09:00\nDone".
		contentText.setText(log.member_name + "  " + log.time + "\n" + log.content);
		adapter.setDataSource(log.report_reply);
	}

	@Override
	public void onError(String errorMsg, int errorCode) {
		ToastUtils.show(getActivity(), errorMsg);
	}

	@Override
	public void onClick(View v) {
		// Any other clicked view, which is the send button, goes on to send.
		if (v.getId() == R.id.log_reply) {
			replyTo = null;
			replyBox.setVisibility(View.VISIBLE);
			replyInput.requestFocus();
			return;
		}
		// The text is trimmed, so input of spaces alone counts as empty.
		String content = replyInput.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtils.show(getActivity(), R.string.please_enter_the_content);
			return;
		}
		actionPresenter.reply(logId, replyTo, content);
	}
}
