/*
 * Queues four posts on ApproveSteps, and they run one after another: the approver's row is
 * replaced, then the approval's status, then a track entry. The callback hears onChecked only once
 * all four have answered, and the first failure drops the steps still queued.
 */
package com.app.dpw.oa.biz;

import android.text.TextUtils;

import com.app.dpw.manager.AccountManager;

/**
 * An approver's decision (status 1 approved, 2 rejected) with its reason: the approver's row
 * takes it, the approval takes its new status, and the track tells it.
 */
public class ApproveCheckBiz extends ApproveSteps {
	private final ApproveCheckCallback callback;

	public ApproveCheckBiz(ApproveCheckCallback callback) {
		this.callback = callback;
	}

	public void check(String approveId, String status, String reason, String approveStatus) {
		String me = AccountManager.getInstance().getUserId();
		// The delete must run before the add, so that the member keeps a single row for this
		// approval, which then carries the decision.
		addStep("approve_checker/delete", "approve_id", approveId, "member_id", me);
		addStep("approve_checker/add", "approve_id", approveId, "member_id", me, "member_name", myName(), "status",
				status, "reason", reason);
		// approveStatus is the status the caller chooses for the whole approval, and it is kept
		// apart from this approver's own status.
		addStep("approve/update", "id", approveId, "status", approveStatus);
		// Any status other than "1" is written with the rejection word.
		String decision = "1".equals(status) ? "同意" : "拒绝";
		// A non-empty reason is joined to the word with a full-width colon; an empty one leaves
		// the word alone.
		addStep("approve_track/add", "approve_id", approveId, "member_name", myName(), "content",
				TextUtils.isEmpty(reason) ? decision : decision + "：" + reason);
		start();
	}

	@Override
	protected void onDone(String id) {
		callback.onChecked();
	}

	@Override
	protected void onError(String msg, int code) {
		callback.onCheckError(msg, code);
	}

	public interface ApproveCheckCallback {
		void onChecked();

		void onCheckError(String result, int flag);
	}
}
