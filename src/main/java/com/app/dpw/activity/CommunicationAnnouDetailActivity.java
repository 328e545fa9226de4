/*
 * Loads the announcement whose id is in extra:announ_id and, on success, fills the author, time
 * and content views. A failure shows the server message as a toast.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.GroupAnnouncementBean;
import com.app.dpw.request.GroupAnnouncementRequest;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/** Shows one group announcement (extra:announ_id): its author, time and content. */
public class CommunicationAnnouDetailActivity extends BaseActivity implements View.OnClickListener,
		GroupAnnouncementRequest.Callback {

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.communication_annou_detail_activity);
	}

	@Override
	protected void initViews() {
		// The back text is wired to this activity, and onClick finishes on any click.
		new TitleBarBuilder(this).setTitle("群公告").setLeftText(R.string.back).setLeftClickListener(this).build();
	}

	@Override
	protected void initData() {
		// If the extra is missing, a null id is handed to requestDetail.
		new GroupAnnouncementRequest(this).requestDetail(getIntent().getStringExtra("extra:announ_id"));
	}

	/**
	 * Views are looked up on each success rather than kept in fields.
	 */
	@Override
	public void onSuccess(GroupAnnouncementBean announcement) {
		((TextView) findViewById(R.id.name_tv)).setText(announcement.nickname);
		((TextView) findViewById(R.id.publish_time)).setText(announcement.time);
		((TextView) findViewById(R.id.content)).setText(announcement.content);
	}

	@Override
	public void onFailure(String msg, int code) {
		ToastUtils.show(this, msg);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
