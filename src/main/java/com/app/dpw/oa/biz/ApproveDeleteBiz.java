/*
 * Queues the delete of the approval row, then one delete keyed by approve_id for each linked
 * table. ApproveSteps runs them in order, and a failure stops the rest.
 */
package com.app.dpw.oa.biz;

/**
 * Deletes an approval with its approvers, copies and track.
 */
public class ApproveDeleteBiz extends ApproveSteps {
	private final ApproveDeleteCallback callback;

	public ApproveDeleteBiz(ApproveDeleteCallback callback) {
		this.callback = callback;
	}

	public void delete(String id) {
		addStep("approve/delete", "id", id);
		// No step here needs "$id", because every step is keyed by the given id.
		for (String table : new String[] { "approve_checker", "approve_notice", "approve_track" }) {
			addStep(table + "/delete", "approve_id", id);
		}
		start();
	}

	@Override
	protected void onDone(String id) {
		callback.onDeleted();
	}

	@Override
	protected void onError(String msg, int code) {
		callback.onDeleteError(msg, code);
	}

	public interface ApproveDeleteCallback {
		void onDeleted();

		void onDeleteError(String result, int flag);
	}
}
