/*
 * Lets the user type an announcement for the group in extra:group_id and publish it with the title
 * bar's right text. Success toasts and closes, and failure shows the server message.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.dpw.R;
import com.app.dpw.bean.GroupAnnouncementBean;
import com.app.dpw.request.GroupAnnouncementReleaseRequest;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/** Writes and publishes a new announcement of the group extra:group_id; RESULT_OK when published. */
public class CommunicationReleaseAnnouActivity extends BaseActivity implements View.OnClickListener,
		GroupAnnouncementReleaseRequest.Callback {
	private EditText contentEdit;
	private String groupId;
	private GroupAnnouncementReleaseRequest releaseRequest;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.communication_release_annou_activity);
	}

	@Override
	protected void initViews() {
		contentEdit = (EditText) findViewById(R.id.group_et_complete);
	}

	@Override
	protected void initData() {
		// May be null when the extra is missing; it is passed to the request unchanged.
		groupId = getIntent().getStringExtra("extra:group_id");
		new TitleBarBuilder(this).setTitle("发布公告").setLeftText(R.string.back).setLeftClickListener(this)
				.setRightText("发布").setRightClickListener(this).build();
		releaseRequest = new GroupAnnouncementReleaseRequest(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_tv:
			finish();
			break;
		case R.id.right_tv:
			// Trimming first means whitespace-only content is refused with the same toast as empty
			// content.
			String content = contentEdit.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				ToastUtils.show(this, "请输入公告内容");
			} else {
				// The last two arguments are always null from this screen.
				releaseRequest.request(groupId, content, null, null);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(GroupAnnouncementBean announcement) {
		ToastUtils.show(this, "发布成功");
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onFailure(String msg, int code) {
		ToastUtils.show(this, msg);
	}
}
