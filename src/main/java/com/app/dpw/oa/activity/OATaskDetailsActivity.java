/*
 * Loads one task by id through TaskListPresenter and shows its fields as text. If the signed-in
 * member is the task's executor, a confirm button is offered. The presenter answers through
 * onTasksLoaded for both the first load and any later one, and the status field tells them apart
 * because it is null only before the first answer. The confirmation question's buttons go to
 * listener classes that hold this screen.
 */
package com.app.dpw.oa.activity;

import java.util.List;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.oa.bean.OATaskListBean;
import com.app.dpw.oa.presenter.TaskListPresenter;
import com.app.dpw.oa.util.KeyboardHelper;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * A task (extra:id): its title, content, releaser, executor and status. Its executor confirms it
 * (status "4") after a question; the change is answered with RESULT_OK.
 */
public class OATaskDetailsActivity extends BaseActivity implements View.OnClickListener, TaskListPresenter.TaskCallback {
	final KeyboardHelper keyboardHelper = new KeyboardHelper(this);
	String taskId;
	String status;
	TaskListPresenter presenter;
	private TextView detailsText;
	private View confirmButton;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_task_details_activity);
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this)
				.setTitle(R.string.oa_task_details).build();
	}

	@Override
	protected void initViews() {
		detailsText = (TextView) findViewById(R.id.task_details);
		detailsText.setOnTouchListener(new TaskDetailsTouchListener(this));
		confirmButton = findViewById(R.id.task_confirm);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		taskId = getIntent().getStringExtra("extra:id");
		presenter = new TaskListPresenter(this);
		presenter.get(taskId);
	}

	@Override
	public void onTasksLoaded(List<OATaskListBean> tasks) {
		OATaskListBean task = tasks.get(0);
		// only the confirmation loads it again
		if (status != null) {
			setResult(RESULT_OK);
		}
		// Stored after the check above, so the first answer never sets a result.
		status = task.status;
		detailsText.setText(task.title + "\n" + task.content + "\n" + getString(R.string.oa_task_releaser) + task.member_name
				+ "\n" + getString(R.string.oa_task_executor) + task.executor_name + "\n"
				+ TaskActivity.TaskAdapter.statusText(this, status));
		// The button shows only to the task's executor and only while the status is not "4". For
		// example, an executor viewing a task with status "4" gets no button.
		boolean mine = AccountManager.getInstance().getUserInfo().member_id.equals(task.executor_id);
		confirmButton.setVisibility(mine && !"4".equals(status) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onError(String errorMsg, int errorCode) {
		ToastUtils.show(this, errorMsg);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_tv) {
			finish();
			return;
		}
		// Any click other than back comes from the confirm button and opens the question.
		new AlertDialog.Builder(this).setMessage(R.string.oa_task_confirm_question)
				.setPositiveButton(R.string.confirm, new TaskDetailsConfirmListener(this))
				.setNegativeButton(R.string.cancel, new TaskDetailsDismissListener(this)).show();
	}
}
