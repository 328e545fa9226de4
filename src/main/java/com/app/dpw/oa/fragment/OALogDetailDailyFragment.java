/*
 * Shows a daily work log by giving OALogDetailFragment the daily reply listener and action view.
 */
package com.app.dpw.oa.fragment;

import com.app.dpw.oa.adapter.LogReplyAdapter;
import com.app.dpw.oa.presenter.LogActionPresenter;

/**
 * A daily work log with its replies.
 */
public class OALogDetailDailyFragment extends OALogDetailFragment {

	public static OALogDetailDailyFragment newInstance(String logId) {
		// withLog stores the id under extra:id, which initData reads back.
		return withLog(new OALogDetailDailyFragment(), logId);
	}

	@Override
	LogReplyAdapter.ReplyListener replyListener() {
		return new OALogDetailDailyCallback(this);
	}

	@Override
	LogActionPresenter.LogActionView actionView() {
		return new OALogDetailDailyActionCallback(this);
	}
}
