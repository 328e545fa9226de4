/*
 * Shows the company's tasks with TaskActivity's adapter, filled from a TaskListPresenter load. Row
 * clicks are handled by TaskListItemClickListener. When a screen started for request code 256
 * answers RESULT_OK, the list is fetched again.
 */
package com.app.dpw.oa.activity;

import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OATaskListBean;
import com.app.dpw.oa.presenter.TaskListPresenter;
import com.app.dpw.oa.util.KeyboardHelper;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * The company's tasks, newest first; a task opens its details.
 */
public class OATaskListActivity extends BaseActivity implements View.OnClickListener, TaskListPresenter.TaskCallback {
	final KeyboardHelper keyboardHelper = new KeyboardHelper(this);
	private TaskActivity.TaskAdapter adapter;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_member_list_activity);
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle(R.string.oa_task_list)
				.build();
	}

	@Override
	protected void initViews() {
		ListView list = (ListView) findViewById(R.id.list);
		list.setOnTouchListener(new TaskListTouchListener(this));
		list.setOnItemClickListener(new TaskListItemClickListener(this));
		adapter = new TaskActivity.TaskAdapter(this);
		list.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		// Passes null for the first two arguments and 1 for the last. A new presenter is made for
		// every load, including the reload from onActivityResult.
		new TaskListPresenter(this).load(null, null, 1);
	}

	@Override
	public void onTasksLoaded(List<OATaskListBean> tasks) {
		adapter.setData(tasks);
	}

	@Override
	public void onError(String errorMsg, int errorCode) {
		ToastUtils.show(this, errorMsg);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 256 && resultCode == RESULT_OK) {
			// Reuses initData, so the reload asks exactly what the first load asked.
			initData();
		}
	}
}
