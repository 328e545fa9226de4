/*
 * Adds a member by name and phone to a department through AddMemberPresenter. The name and phone
 * may arrive prefilled in the launching intent's extras. The department comes back from
 * SelectDepartmentActivity under request 259 and is kept in departmentId. The right title text
 * sends the trimmed phone, name and department id. Success returns RESULT_OK and closes the
 * screen; an error is shown as a toast.
 */
package com.app.dpw.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OADepartmentListBean;
import com.app.dpw.oa.presenter.AddMemberPresenter;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * @des 添加成员
 */
public class AddMemberActivity extends BaseActivity implements View.OnClickListener, AddMemberPresenter.AddMemberView {
    private LinearLayout departmentButton;
    private TextView nameText;
    private TextView phoneText;
    private TextView departmentText;
    private String username; // 姓名
    private String phone; // 手机号
    /**
     * Null until a department is picked, and passed to the presenter as it is.
     */
    private String departmentId; //部门id
    private AddMemberPresenter presenter;

    @Override
    protected void initContentView(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.oa_add_member_activity);
        new TitleBarBuilder(this)
                .setLeftText(R.string.back)
                .setLeftClickListener(this)
                .setTitle(R.string.add_members)
                .setRightText(R.string.complete)
                .setRightClickListener(this)
                .build();
    }

    @Override
    protected void initViews() {
        nameText = (TextView) findViewById(R.id.member_tv_name);
        phoneText = (TextView) findViewById(R.id.member_tv_phone);
        departmentButton = (LinearLayout) findViewById(R.id.member_btn_department);
        departmentText = (TextView) findViewById(R.id.member_tv_department);
        departmentButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            username = bundle.getString("extra:username");
            phone = bundle.getString("extra:phone");
        }
        presenter = new AddMemberPresenter(this);
        // Without a name and a phone in the extras the fields stay blank for the user to fill.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(phone)) return;
        nameText.setText(username);
        phoneText.setText(phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.right_tv:
                //发起添加到部门请求
                presenter.addMember(phoneText.getText().toString().trim(), nameText.getText().toString().trim(), departmentId);
                break;
            case R.id.member_btn_department:
                startForResult(SelectDepartmentActivity.class, 259);
                break;
        }
    }

    @Override
    public void onAddSuccess() {
        // RESULT_OK tells the caller a member was added; no toast is shown on this path.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(String message, int code) {
        ToastUtils.show(this, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 259:
                    OADepartmentListBean bean = data.getParcelableExtra("extra:bean");
                    //显示部门名称标题
                    if (bean != null) {
                        String title = bean.title;
                        if (!TextUtils.isEmpty(title)) {
                            departmentText.setText(title);
                        }
                        departmentId = bean.id;
                    }
                    break;
            }
        }
    }
}
