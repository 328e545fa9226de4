/*
 * Lists the signed-in member's tasks in two tabs: 0 for tasks the member executes and 1 for tasks
 * it released. Tabs.select marks the chosen tab and starts a TaskListPresenter load filtered by
 * the member's id, and onTasksLoaded hands the result to TaskAdapter. onClick selects tab 0 and
 * TaskReleasedTabListener selects tab 1. Tapping a row opens the task's details with extra:id. The
 * title's right button opens the release screen. Both open under 256, and a RESULT_OK from either
 * reloads the current tab.
 */
package com.app.dpw.oa.activity;

import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.oa.bean.OATaskListBean;
import com.app.dpw.oa.presenter.TaskListPresenter;
import com.app.dpw.oa.util.KeyboardHelper;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.adapter.BaseListAdapter;
import com.app.library.utils.ToastUtils;

/**
 * 任务: the signed-in member's tasks in two tabs, 0 the ones it executes and 1 the ones it
 * released. A task opens its details; the title's right button releases a new one.
 */
public class TaskActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		TaskListPresenter.TaskCallback {
	/**
	 * Starts at 0, the executed-tasks tab. It is package-private because TaskReleasedTabListener
	 * writes it.
	 */
	int taskType;
	final Tabs taskTabs = new Tabs();
	final KeyboardHelper keyboardHelper = new KeyboardHelper(this);
	private TaskAdapter adapter;
	private TextView executeTab;
	private TextView releaseTab;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_task_activity);
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle(R.string.oa_task)
				.setRightText(R.string.publish).setRightClickListener(this).build();
	}

	@Override
	protected void initViews() {
		executeTab = (TextView) findViewById(R.id.task_tab_execute);
		executeTab.setOnClickListener(this);
		releaseTab = (TextView) findViewById(R.id.task_tab_release);
		releaseTab.setOnClickListener(new TaskReleasedTabListener(this));
		ListView list = (ListView) findViewById(R.id.list);
		list.setOnTouchListener(new TaskTouchListener(this));
		list.setOnItemClickListener(this);
		adapter = new TaskAdapter(this);
		// The adapter is set here, before initData's first load, so onTasksLoaded always has an
		// adapter to fill.
		list.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		// This first select both marks the tab and starts the initial load.
		taskTabs.select(taskType);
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle extras = new Bundle();
		extras.putString("extra:id", adapter.getItem(position).id);
		startForResult(OATaskDetailsActivity.class, extras, 256);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_tv:
			finish();
			break;
		case R.id.right_tv:
			startForResult(OATaskReleaseActivity.class, 256);
			break;
		case R.id.task_tab_execute:
			taskType = 0;
			taskTabs.select(taskType);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Details and release share request code 256, so a change in either reloads the tab that
		// is open.
		if (requestCode == 256 && resultCode == RESULT_OK) {
			taskTabs.select(taskType);
		}
	}

	/** The two tabs: marks the chosen one and loads its tasks. */
	class Tabs {
		void select(int type) {
			executeTab.setSelected(type == 0);
			releaseTab.setSelected(type == 1);
			// Each select starts a new load, so switching tabs fetches again. Tab 0 filters on
			// executor_id and tab 1 on member_id, both with the signed-in member's id.
			new TaskListPresenter(TaskActivity.this).load(type == 0 ? "executor_id" : "member_id",
					AccountManager.getInstance().getUserInfo().member_id, 1);
		}
	}

	/** A task a row: its title, executor and status. */
	static class TaskAdapter extends BaseListAdapter<OATaskListBean> {
		TaskAdapter(Context context) {
			super(context);
		}

		void setData(List<OATaskListBean> tasks) {
			setDataSource(tasks);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as is; a new one is inflated from simple_list_item_1, whose
			// root is a TextView.
			TextView row = (TextView) (convertView != null ? convertView
					: inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
			OATaskListBean task = getItem(position);
			// A row reads title, executor name and status text, separated by two spaces each.
			row.setText(task.title + "  " + task.executor_name + "  " + statusText(context, task.status));
			return row;
		}

		static String statusText(Context context, String status) {
			// Only status "4" reads as confirmed; any other value, null included, reads as
			// unconfirmed.
			return context.getString("4".equals(status) ? R.string.oa_task_confirmed : R.string.oa_task_unconfirmed);
		}
	}
}
