/*
 * Lets the user pick one department. DepartmentListPresenter loads the departments, and
 * onDepartmentsLoaded keeps the beans and shows their titles in a plain list. Tapping a row
 * returns that bean under extra:bean with RESULT_OK. The title's back text closes the screen
 * without setting a result.
 */
package com.app.dpw.oa.activity;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OADepartmentListBean;
import com.app.dpw.oa.presenter.DepartmentListPresenter;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * Picks one of the company's departments (extra:bean).
 */
public class SelectDepartmentActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, DepartmentListPresenter.DepartmentCallback {
	/**
	 * Kept in the same order as the adapter's titles, so a clicked row's position indexes this
	 * list directly.
	 */
	private final List<OADepartmentListBean> departments = new ArrayList<OADepartmentListBean>();
	private ListView listView;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_member_list_activity);
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this)
				.setTitle(R.string.oa_select_department).build();
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		new DepartmentListPresenter(this).load();
	}

	@Override
	public void onDepartmentsLoaded(List<OADepartmentListBean> list) {
		// Clearing first makes a second load replace the list instead of appending to it.
		departments.clear();
		departments.addAll(list);
		List<String> titles = new ArrayList<String>();
		for (OADepartmentListBean department : departments) {
			titles.add(department.title);
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}

	@Override
	public void onError(String msg, int code) {
		ToastUtils.show(this, msg);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		setResult(RESULT_OK, new Intent().putExtra("extra:bean", departments.get(position)));
		finish();
	}

	@Override
	public void onClick(View v) {
		// Only the title's back text is given this listener, so the screen closes with no result
		// set.
		finish();
	}
}
