/*
 * Shows a month work log by giving OALogDetailFragment the month reply listener and action view.
 */
package com.app.dpw.oa.fragment;

import com.app.dpw.oa.adapter.LogReplyAdapter;
import com.app.dpw.oa.presenter.LogActionPresenter;

/**
 * A month work log with its replies.
 */
public class OALogDetailMonthFragment extends OALogDetailFragment {

	public static OALogDetailMonthFragment newInstance(String logId) {
		// withLog stores the id under extra:id, which initData reads back.
		return withLog(new OALogDetailMonthFragment(), logId);
	}

	@Override
	LogReplyAdapter.ReplyListener replyListener() {
		return new OALogDetailMonthCallback(this);
	}

	@Override
	LogActionPresenter.LogActionView actionView() {
		return new OALogDetailMonthActionCallback(this);
	}
}
