/*
 * Shows the fixed report-sent layout. The title bar's right-hand button is the activity's only
 * click listener, and it finishes the screen.
 */
package com.app.dpw.activity;

import android.os.Bundle;
import android.view.View;

import com.app.dpw.R;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;

/** Tells that a report was sent; "完成" closes it. */
public class RongPersonSettingCompleteActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.rong_person_setting_complete_activity);
    }

    @Override
    protected void initViews() {
        new TitleBarBuilder(this).setTitle(R.string.complain).setRightText(R.string.finish).setRightClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
