/*
 * Lets the user rename a group. The current name from the intent fills the edit field. The ok
 * button sends the group id and the trimmed new name through GroupRenameRequest, whose callback is
 * given this activity, and the back image finishes the screen.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.request.GroupRenameRequest;
import com.app.dpw.widget.ClearEditText;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

public class CommunicationModifyGroupNameActivity extends BaseActivity
		implements View.OnClickListener {
	private TextView titleText;
	private ImageView backButton;
	ClearEditText nameEdit;
	private GroupRenameRequest renameRequest;
	private String groupId;
	private String groupName;

	@Override
	protected void initContentView(Bundle savedInstanceState, String extra) {
		setContentView(R.layout.communication_modify_group_name_activity);
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.txt_title);
		titleText.setText("修改群名称");
		backButton = (ImageView) findViewById(R.id.img_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		nameEdit = (ClearEditText) findViewById(R.id.name_cet);
		findViewById(R.id.ok_btn).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		groupId = getIntent().getStringExtra("extra:group_id");
		groupName = getIntent().getStringExtra("extra:group_name");
		// If the extra is absent, setText receives null and the field starts empty.
		nameEdit.setText(groupName);
		renameRequest = new GroupRenameRequest(
				new ModifyGroupNameCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ok_btn :
				// A name that is empty after trimming is refused with a toast. Otherwise the
				// trimmed text is sent, so "  Team  " goes as "Team", with an empty string as the
				// third argument.
				if (nameEdit.getText().toString().trim().equals("")) {
					ToastUtils.show(this, "请输入群名称");
				} else {
					renameRequest.request(groupId, nameEdit.getText()
							.toString().trim(), "");
				}
				break;
			case R.id.img_back :
				finish();
				break;
	
			default :
				break;
		}
	}

}
