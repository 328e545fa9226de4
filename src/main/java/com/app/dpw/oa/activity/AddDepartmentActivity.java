/*
 * Collects a new department's name, an optional parent and an optional leader, then asks
 * AddDepartmentPresenter to create it. The parent comes from SelectDepartmentActivity (request
 * 259) and the leader from SelectChargeActivity (request 263). onActivityResult stores each pick
 * in parentId/parentName or leaderId and updates its label. Tapping the right title text sends the
 * trimmed name with those ids. On success the screen returns RESULT_OK and closes; on error it
 * only shows the message.
 */
package com.app.dpw.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OADepartmentListBean;
import com.app.dpw.oa.bean.OAMemberListBean;
import com.app.dpw.oa.presenter.AddDepartmentPresenter;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * @des 添加部门
 */
public class AddDepartmentActivity extends BaseActivity implements View.OnClickListener, AddDepartmentPresenter.AddDepartmentView {
    private EditText nameInput; //部门名称
    /**
     * Stays 0 when no parent is passed in or picked, and is then sent as the text "0".
     */
    private int parentId; //父部门id
    /**
     * Null until a leader is picked, so a department can be submitted without one.
     */
    private String leaderId; //负责人id
    private LinearLayout parentButton;
    private LinearLayout leaderButton;
    private TextView parentText;
    private TextView leaderText;
    private AddDepartmentPresenter presenter;
    private String parentName;


    @Override
    protected void initContentView(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.oa_add_department_activity_);
        new TitleBarBuilder(this)
                .setLeftText(R.string.back)
                .setLeftClickListener(this)
                .setTitle(R.string.add_department)
                .setRightText(R.string.complete)
                .setRightClickListener(this)
                .build();
    }

    @Override
    protected void initViews() {
        nameInput = (EditText) findViewById(R.id.department_et_name);

        parentButton = (LinearLayout) findViewById(R.id.department_btn_parent);
        parentButton.setOnClickListener(this);
        parentText = (TextView) findViewById(R.id.department_tv_parent);
        leaderButton = (LinearLayout) findViewById(R.id.department_btn_leader);
        leaderButton.setOnClickListener(this);
        leaderText = (TextView) findViewById(R.id.department_tv_leader);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            parentId = bundle.getInt("extra:parent_id");
            parentName = bundle.getString("extra:parent_name");

            // A caller that passes a nonzero parent fixes it, and the parent row then ignores
            // taps. With 0, or with no extra at all, the user may choose a parent.
            if (parentId == 0) {
                parentButton.setClickable(true);
            } else {
                parentButton.setClickable(false);
            }
            if (!TextUtils.isEmpty(parentName)) {
                parentText.setText(parentName);
            }
        }
        presenter = new AddDepartmentPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.right_tv:
                String name = nameInput.getText().toString().trim();
                // An empty or all-blank name makes the tap do nothing, and no message is shown.
                if (!TextUtils.isEmpty(name))
                    presenter.addDepartment(name, String.valueOf(parentId), leaderId);
                break;
            case R.id.department_btn_parent:
                Bundle bundle = new Bundle();
                bundle.putInt("extra:index", 1);
                // Request 259 must match the case in onActivityResult that reads the picked
                // department.
                startForResult(SelectDepartmentActivity.class, bundle, 259);
                break;
            case R.id.department_btn_leader:
                startForResult(SelectChargeActivity.class, 263);
                break;

        }
    }

    @Override
    public void onAddSuccess() {
        ToastUtils.show(AddDepartmentActivity.this, "部门添加成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(String message, int code) {
        ToastUtils.show(AddDepartmentActivity.this, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any result other than RESULT_OK, leaves the previous parent and
        // leader as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 259:
                    OADepartmentListBean bean = data.getParcelableExtra("extra:bean");
                    // The department's id is parsed as an int, so it must be numeric text; for
                    // example "12" gives a parentId of 12.
                    parentId = Integer.valueOf(bean.id);
                    parentName = bean.title;
                    parentText.setText(TextUtils.isEmpty(parentName) ? "" : parentName);
                    break;
                case 263:
                    OAMemberListBean member = data.getParcelableExtra("extra:bean");
                    leaderId = member.id;
                    // A leader without a name clears the label instead of showing null, while the
                    // id is still kept.
                    leaderText.setText(TextUtils.isEmpty(member.name) ? "" : member.name);
                    break;
            }
        }
    }
}
