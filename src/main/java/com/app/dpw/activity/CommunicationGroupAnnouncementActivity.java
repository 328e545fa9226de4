/*
 * Shows a group's announcement and lets group members edit and publish it. initData reads the
 * group id, member id and membership flag from the intent, builds the title bar and requests the
 * announcement. The load callback returns through the static onAnnouncementLoaded into
 * showAnnouncement, which lays out the screen for the four cases of member or non-member with an
 * announcement present or absent. The right title button then acts according to mode: 0 shows a
 * toast, 1 publishes the text and 2 unlocks the editor.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.request.GroupAnnouncementReleaseRequest;
import com.app.dpw.request.GroupAnnouncementRequest;
import com.app.dpw.bean.GroupAnnouncementBean;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;
import com.bumptech.glide.Glide;

/**
 * 群公告
 */
public class CommunicationGroupAnnouncementActivity extends BaseActivity
		implements View.OnClickListener {
	private ImageView adminPhoto;
	private TextView adminName, createTime, tipsText;
	private EditText contentEdit;
	private RelativeLayout adminView;
	TitleBarBuilder titleBar;
	private GroupAnnouncementRequest loader;
	private GroupAnnouncementReleaseRequest releaseRequest;
	String groupId, content;
	private boolean isMember;
	private String memberId;
	private GroupAnnouncementBean announcement;
	// 0 未输入内容，1 发布，2 编辑
	int mode = 0;
	boolean editing = false;

	// 供加载回调调用
	static void onAnnouncementLoaded(
			CommunicationGroupAnnouncementActivity activity,
			GroupAnnouncementBean data) {
		// Because it is static and takes the activity as an argument, the load callback can reach
		// the private showAnnouncement.
		activity.showAnnouncement(data);
	}

	@Override
	protected void initContentView(Bundle savedInstanceState, String extra) {
		setContentView(R.layout.communication_group_announcement_activity);
	}

	@Override
	protected void initViews() {
		adminPhoto = (ImageView) findViewById(R.id.group_admin_photo);
		adminName = (TextView) findViewById(R.id.group_admin_name);
		createTime = (TextView) findViewById(R.id.group_create_time);
		contentEdit = (EditText) findViewById(R.id.group_et_complete);
		adminView = (RelativeLayout) findViewById(R.id.group_admin_view_rl);
		tipsText = (TextView) findViewById(R.id.group_tips_tv);
	}

	@Override
	protected void initData() {
		titleBar = new TitleBarBuilder(this);
		titleBar.setLeftText(R.string.back).setLeftClickListener(this)
				.setTitle("群公告").setRightText("发布")
				.setRightClickListener(this);
		groupId = getIntent().getStringExtra("extra:group_id");
		memberId = getIntent().getStringExtra("extra:member_id");
		isMember = getIntent().getBooleanExtra("extra:is_member", false);
		if (isMember) {
			titleBar.setTitle("发布公告");
			titleBar.setRightClickable(true);
			tipsText.setVisibility(View.GONE);
		} else {
			titleBar.setTitle("群公告");
			titleBar.setRightClickable(false);
			tipsText.setVisibility(View.VISIBLE);
		}
		loader = new GroupAnnouncementRequest(
				new GroupAnnouncementCallback(this));
		releaseRequest = new GroupAnnouncementReleaseRequest(
				new GroupAnnouncementReleaseCallback(this));
		loader.request(groupId);
	}

	private void showAnnouncement(GroupAnnouncementBean data) {
		// The bean is kept so that a later publish can pass its id. When no announcement exists,
		// that argument is null.
		announcement = data;
		if (null == data) {
			if (isMember) {
				mode = 0;
				adminView.setVisibility(View.GONE);
				titleBar.setTitle("发布公告");
				titleBar.setRightText("完成");
				tipsText.setVisibility(View.GONE);
				titleBar.setRightTextColor(R.color.g_grey);
				// With no announcement yet and nothing typed, the right button starts greyed out
				// and disabled.
				findViewById(R.id.right_tv).setEnabled(false);
			} else {
				adminView.setVisibility(View.GONE);
				contentEdit.setVisibility(View.GONE);
				tipsText.setVisibility(View.GONE);
				titleBar.setTitle("群公告");
				titleBar.setRightVisible(false);
			}
		} else {
			if (isMember) {
				mode = 2;
				adminView.setVisibility(View.VISIBLE);
				titleBar.setTitle("发布公告");
				titleBar.setRightText("编辑");
				tipsText.setVisibility(View.GONE);
			} else {
				adminView.setVisibility(View.VISIBLE);
				titleBar.setTitle("群公告");
				titleBar.setRightVisible(false);
				tipsText.setVisibility(View.VISIBLE);
			}
			Glide.with(this).load(data.avatar)
					.placeholder(R.drawable.com_default_head_ic)
					.error(R.drawable.com_default_head_ic).into(adminPhoto);
			adminName.setText(data.nickname);
			createTime.setText(data.time);
			contentEdit.setText(data.content);
			// The loaded text is shown read-only until a member taps the right button in mode 2.
			contentEdit.setEnabled(false);
			content = contentEdit.getText().toString();
		}
		// The watcher is attached after setText, so filling in the loaded text does not reach it
		// on the first load.
		contentEdit.addTextChangedListener(new ContentTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_tv :
				finish();
				break;
			case R.id.right_tv :
				if (mode == 0) {
					ToastUtils.show(this, "请输入公告内容");
				} else if (mode == 1) {
					// The field is read at click time. Only empty text is refused, because
					// whitespace-only text is not empty to TextUtils.isEmpty and goes on to
					// publish.
					content = contentEdit.getText().toString();
					if (TextUtils.isEmpty(content)) {
						ToastUtils.show(this, "请输入公告内容");
					} else {
						// mode == 1, 发布公告
						ToastUtils.show(this, "发布公告内容");
						if (isMember) {
							content = contentEdit.getText().toString();
							// With a loaded announcement its id is sent as the third argument;
							// otherwise null is sent.
							if (null != announcement) {
								releaseRequest.request(groupId, content,
										announcement.id, null);
							} else {
								releaseRequest.request(groupId, content, null, null);
							}
						}
					}
				} else if (mode == 2) {
					// 编辑模式
					titleBar.setRightTextColor(R.color.g_grey);
					// Entering edit disables and relabels the right button, sets mode to 0, hides
					// the admin header and enables the editor with the cursor after the last
					// character.
					findViewById(R.id.right_tv).setEnabled(false);
					titleBar.setRightText("完成");
					mode = 0;
					adminView.setVisibility(View.GONE);
					contentEdit.setEnabled(true);
					contentEdit.requestFocus();
					contentEdit.setSelection(contentEdit.getText()
							.length());
				}
				break;

			default :
				break;
		}
	}
}
