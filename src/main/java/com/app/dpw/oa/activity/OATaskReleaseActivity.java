/*
 * Collects a task's fields and sends them to TaskListPresenter.release. Three lists hold the
 * members picked as executor, participants and copied member; each feeds its own MemberAdapter.
 * Pickers started for request codes 290, 291 and 292 refill those lists in onActivityResult.
 * Publishing checks the title, then the executor, and show reports each problem or the release in
 * a dialog. The dialog field holds the dialog shown last.
 */
package com.app.dpw.oa.activity;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.adapter.MemberAdapter;
import com.app.dpw.oa.bean.OAMemberListBean;
import com.app.dpw.oa.bean.OATaskListBean;
import com.app.dpw.oa.biz.OARequest;
import com.app.dpw.oa.presenter.TaskListPresenter;
import com.app.dpw.oa.widget.BaseDialog;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * 发布任务: a title, content, the executor (one member), the members that take part and the one it
 * is copied to, each picked among the company's members. Without a title or an executor a dialog
 * says so; once released a dialog says that, and its button answers RESULT_OK.
 */
public class OATaskReleaseActivity extends BaseActivity implements View.OnClickListener, TaskListPresenter.TaskCallback {
	/**
	 * The 290 result clears it and adds one member; only its first entry is sent as the executor.
	 */
	ArrayList<OAMemberListBean> executorList = new ArrayList<OAMemberListBean>();
	ArrayList<OAMemberListBean> participantList = new ArrayList<OAMemberListBean>();
	/**
	 * Likewise, the 292 result replaces it with a single member, and only the first entry's name
	 * is sent.
	 */
	ArrayList<OAMemberListBean> noticeList = new ArrayList<OAMemberListBean>();
	MemberAdapter executorAdapter;
	MemberAdapter participantAdapter;
	MemberAdapter noticeAdapter;
	BaseDialog dialog;
	private EditText titleInput;
	private EditText contentInput;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_task_release_activity);
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this)
				.setTitle(R.string.oa_task_release).setRightText(R.string.publish).setRightClickListener(this).build();
	}

	@Override
	protected void initViews() {
		titleInput = (EditText) findViewById(R.id.task_title);
		contentInput = (EditText) findViewById(R.id.task_content);
		executorAdapter = new MemberAdapter(this, new TaskReleaseExecutorListener(this));
		((GridView) findViewById(R.id.task_executor)).setAdapter(executorAdapter);
		participantAdapter = new MemberAdapter(this, new TaskReleaseParticipantListener(this));
		((GridView) findViewById(R.id.task_participants)).setAdapter(participantAdapter);
		noticeAdapter = new MemberAdapter(this, new TaskReleaseNoticeListener(this));
		((GridView) findViewById(R.id.task_notice)).setAdapter(noticeAdapter);
	}

	@Override
	protected void initData() {
		executorAdapter.setData(executorList);
		participantAdapter.setData(participantList);
		noticeAdapter.setData(noticeList);
	}

	/** The ids of the members chosen in any of the three. */
	ArrayList<String> getSelectedIds() {
		ArrayList<String> ids = new ArrayList<String>();
		// A member picked in more than one role appears once per role. For example, an executor
		// who is also the copied member gives two equal ids.
		for (List<OAMemberListBean> list : new List[] { executorList, participantList, noticeList }) {
			for (OAMemberListBean member : list) {
				ids.add(member.id);
			}
		}
		return ids;
	}

	/** Opens the picker with the chosen members' ids (extra:ids). */
	void openActivityWithData(Class<?> cls, ArrayList<String> ids, int requestCode) {
		Bundle extras = new Bundle();
		extras.putStringArrayList("extra:ids", ids);
		startForResult(cls, extras, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, or one answering without data, leaves all three lists as they were.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
		case 290:
			executorList.clear();
			executorList.add((OAMemberListBean) data.getParcelableExtra("extra:bean"));
			executorAdapter.setData(executorList);
			break;
		case 291:
			participantList.clear();
			// Participants are replaced by the whole list returned, not merged with the earlier
			// choice.
			participantList.addAll(data.<OAMemberListBean> getParcelableArrayListExtra("extra:list"));
			participantAdapter.setData(participantList);
			break;
		case 292:
			noticeList.clear();
			noticeList.add((OAMemberListBean) data.getParcelableExtra("extra:bean"));
			noticeAdapter.setData(noticeList);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_tv) {
			finish();
			return;
		}
		String title = titleInput.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			// The title is checked before the executor, so a form missing both only shows the
			// title message.
			show(new TaskReleaseTitleDialog(this, this, android.R.style.Theme_DeviceDefault_Dialog), R.string.oa_task_title_hint, false);
			return;
		}
		if (executorList.isEmpty()) {
			show(new TaskReleaseExecutorDialog(this, this, android.R.style.Theme_DeviceDefault_Dialog), R.string.oa_task_choose_executor, false);
			return;
		}
		// Participants go out as names only, joined by OARequest.join. The executor goes as id and
		// name, and the copied member as a name, or null when none was picked.
		List<String> participants = new ArrayList<String>();
		for (OAMemberListBean member : participantList) {
			participants.add(member.name);
		}
		OAMemberListBean executor = executorList.get(0);
		new TaskListPresenter(this).release(title, contentInput.getText().toString().trim(), executor.id, executor.name,
				OARequest.join(participants), noticeList.isEmpty() ? null : noticeList.get(0).name);
	}

	@Override
	public void onTasksLoaded(List<OATaskListBean> tasks) {
		// Any answer to the release shows the released dialog; its button then closes the screen
		// with RESULT_OK.
		show(new TaskReleasedDialog(this, this, android.R.style.Theme_DeviceDefault_Dialog), R.string.oa_task_released, true);
	}

	@Override
	public void onError(String errorMsg, int errorCode) {
		ToastUtils.show(this, errorMsg);
	}

	/** Shows the message in the dialog; its button closes it, and the screen with RESULT_OK if asked. */
	private void show(BaseDialog next, int message, final boolean released) {
		dialog = next;
		dialog.setContentView(R.layout.oa_task_dialog);
		((TextView) dialog.findViewById(R.id.task_dialog_text)).setText(message);
		// The listener reads the dialog field when clicked, so it dismisses whichever dialog was
		// shown last.
		dialog.findViewById(R.id.task_dialog_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Only the released dialog finishes the screen. The two warning dialogs just close
				// and leave the form as filled.
				if (released) {
					setResult(RESULT_OK);
					finish();
				}
			}
		});
		dialog.show();
	}
}
