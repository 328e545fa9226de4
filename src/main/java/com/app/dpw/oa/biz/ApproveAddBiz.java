package com.app.dpw.oa.biz;

import java.util.ArrayList;
import java.util.List;

import com.app.dpw.bean.UserInfo;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.oa.bean.OAMemberListBean;

/**
 * Submits an approval (approve/add, status 0): its title and controls (data, JSON text), the
 * applicant, then a row for each approver (approve_checker) and each member it is copied to
 * (approve_notice), and the first entry of its track.
 */
public class ApproveAddBiz extends ApproveSteps {
	private final ApproveAddCallback callback;

	public ApproveAddBiz(ApproveAddCallback callback) {
		this.callback = callback;
	}

	public void add(String title, String data, List<OAMemberListBean> checkers, List<OAMemberListBean> notices) {
		UserInfo me = AccountManager.getInstance().getUserInfo();
		List<String> noticeNames = new ArrayList<String>();
		for (OAMemberListBean notice : notices) {
			noticeNames.add(notice.name);
		}
		addStep("approve/add", "title", title, "data", data, "status", "0", "member_name", myName(), "phone",
				me == null ? null : me.phone, "notice", join(noticeNames));
		for (OAMemberListBean checker : checkers) {
			addStep("approve_checker/add", "approve_id", "$id", "member_id", checker.id, "member_name", checker.name,
					"status", "0");
		}
		for (OAMemberListBean notice : notices) {
			addStep("approve_notice/add", "approve_id", "$id", "member_id", notice.id, "member_name", notice.name);
		}
		addStep("approve_track/add", "approve_id", "$id", "member_name", myName(), "content", "发起审批");
		start();
	}

	@Override
	protected void onDone(String id) {
		callback.onAdded();
	}

	@Override
	protected void onError(String msg, int code) {
		callback.onAddError(msg, code);
	}

	public interface ApproveAddCallback {
		void onAdded();

		void onAddError(String result, int flag);
	}
}
