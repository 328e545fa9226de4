/*
 * Shows a weekly work log by giving OALogDetailFragment the weekly reply listener and action view.
 */
package com.app.dpw.oa.fragment;

import com.app.dpw.oa.adapter.LogReplyAdapter;
import com.app.dpw.oa.presenter.LogActionPresenter;

/**
 * A weekly work log with its replies.
 */
public class OALogDetailWeeklyFragment extends OALogDetailFragment {

	public static OALogDetailWeeklyFragment newInstance(String logId) {
		// withLog stores the id under extra:id, which initData reads back.
		return withLog(new OALogDetailWeeklyFragment(), logId);
	}

	@Override
	LogReplyAdapter.ReplyListener replyListener() {
		return new OALogDetailWeeklyCallback(this);
	}

	@Override
	LogActionPresenter.LogActionView actionView() {
		return new OALogDetailWeeklyActionCallback(this);
	}
}
