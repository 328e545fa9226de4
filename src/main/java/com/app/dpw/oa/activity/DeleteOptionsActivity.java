/*
 * Lets the user check vote options and drop them. initData flattens the sparse array into options
 * in its index order and lists numbered rows. The right button returns the unchecked options, and
 * both title buttons end the screen.
 */
package com.app.dpw.oa.activity;

import java.util.ArrayList;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OAVoteOptionsBean;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;

/**
 * Deletes vote options: the options (extra:list, a sparse array) are listed, the checked ones are
 * removed, and the rest go back to the caller as a list under extra:list.
 */
public class DeleteOptionsActivity extends BaseActivity implements View.OnClickListener {
	private ListView listView;
	private final ArrayList<OAVoteOptionsBean> options = new ArrayList<OAVoteOptionsBean>();

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_delete_options_activity);
	}

	@Override
	protected void initViews() {
		new TitleBarBuilder(this).setTitle("删除投票项").setLeftText(R.string.back).setLeftClickListener(this)
				.setRightText("删除").setRightClickListener(this).build();
		listView = (ListView) findViewById(R.id.list_view);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}

	@Override
	protected void initData() {
		SparseArray<OAVoteOptionsBean> list = getIntent().getExtras().getSparseParcelableArray("extra:list");
		ArrayList<String> rows = new ArrayList<String>();
		// A missing list leaves an empty screen. Rows are numbered from 1 by position, not by the
		// sparse key, so keys 4 and 9 show as 1. and 2.; an empty option shows only its number.
		for (int i = 0; list != null && i < list.size(); i++) {
			options.add(list.valueAt(i));
			rows.add((i + 1) + "." + (TextUtils.isEmpty(list.valueAt(i).option) ? "" : list.valueAt(i).option));
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, rows));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.right_tv) {
			ArrayList<OAVoteOptionsBean> kept = new ArrayList<OAVoteOptionsBean>();
			SparseBooleanArray checked = listView.getCheckedItemPositions();
			for (int i = 0; i < options.size(); i++) {
				// Positions match options, since both were built in the same loop. Example: with
				// three options and the second checked, the first and third are kept; with nothing
				// checked, all are kept.
				if (checked == null || !checked.get(i)) {
					kept.add(options.get(i));
				}
			}
			setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra:list", kept));
		}
		// The back button reaches here too, finishing without setting a result.
		finish();
	}
}
