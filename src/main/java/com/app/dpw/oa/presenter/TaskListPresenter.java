package com.app.dpw.oa.presenter;

import java.util.ArrayList;
import java.util.List;

import com.app.dpw.oa.bean.OATaskListBean;
import com.app.dpw.oa.biz.OARequest;
import com.google.gson.JsonElement;

/**
 * Tasks (task): a page of them by a field's value or by a keyword, one of them, its release and
 * its status. Each answers the task(s) to onTasksLoaded.
 */
public class TaskListPresenter extends OARequest<List<OATaskListBean>> {
	private final TaskCallback callback;

	public TaskListPresenter(TaskCallback callback) {
		this.callback = callback;
	}

	/** A page (from 1) of the tasks whose field holds the value; all when the field is null. */
	public void load(String field, String value, int page) {
		post("task/list", field, value, "page", String.valueOf(page), "size", "20");
	}

	public void search(String keyword, int page) {
		post("task/list", "keyword", keyword, "page", String.valueOf(page), "size", "20");
	}

	public void get(String taskId) {
		post("task/get", "id", taskId);
	}

	public void release(String title, String content, String executorId, String executorName, String participants,
			String noticeName) {
		post("task/add", "title", title, "content", content, "status", "0", "member_name", myName(), "executor_id",
				executorId, "executor_name", executorName, "participants", participants, "notice_name", noticeName);
	}

	public void updateStatus(String taskId, String status) {
		post("task/update", "id", taskId, "status", status);
	}

	@Override
	protected List<OATaskListBean> parse(JsonElement data) {
		if (data.isJsonObject()) {
			List<OATaskListBean> one = new ArrayList<OATaskListBean>();
			one.add(GSON.fromJson(data, OATaskListBean.class));
			return one;
		}
		return parseList(data, OATaskListBean.class);
	}

	@Override
	protected void onResponse(List<OATaskListBean> tasks) {
		callback.onTasksLoaded(tasks);
	}

	@Override
	protected void onFailed(String msg, int code) {
		callback.onError(msg, code);
	}

	public interface TaskCallback {
		void onTasksLoaded(List<OATaskListBean> tasks);

		void onError(String errorMsg, int errorCode);
	}
}
